/*
 * Single callback that delivers a loaded list of goods to the view.
 */
package com.share.sharead.main.store.iviewer;

import com.share.sharead.base.BaseIViewer;
import com.share.sharead.main.store.bean.GoodsInfo;

import java.util.List;

public interface IGetGoodsViewer extends BaseIViewer {
    void onGetGoods(List<GoodsInfo> goodsList);
}
