/*
 * Cart screen: receives the cart list and, by inheritance, count edit results.
 */
package com.share.sharead.main.store.iviewer;

import com.share.sharead.main.store.bean.ShopCarInfo;

import java.util.List;

public interface IShopCarViewer extends IShopCarEditViewer {
    void onGetShopCarList(List<ShopCarInfo> shopCarInfoList);
}
