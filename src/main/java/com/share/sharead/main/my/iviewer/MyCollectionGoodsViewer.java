/*
 * Callbacks for MyPresenter.getMyCollectGoodsList and collectionGoods; onCollection gets back the
 * id the caller passed.
 */
package com.share.sharead.main.my.iviewer;

import com.share.sharead.base.BaseIViewer;
import com.share.sharead.main.store.bean.GoodsInfo;

import java.util.List;

public interface MyCollectionGoodsViewer extends BaseIViewer{
    void onGetGoods(List<GoodsInfo> goodsList);
    void onCollection(String id);
}
