/*
 * Goods detail callbacks: the loaded detail, completion of a collection action, and an add-to-cart
 * result with a logistics tip string.
 */
package com.share.sharead.main.store.iviewer;

import com.share.sharead.base.BaseIViewer;
import com.share.sharead.main.store.bean.GoodsDetailInfo;

public interface IGoodsDetailViewer extends BaseIViewer {
    void onAddCar(boolean isSuccess,String logisticsTip);
    void onCollection();
    void onGetGoodsDetail(GoodsDetailInfo goodsDetailInfo);
}
