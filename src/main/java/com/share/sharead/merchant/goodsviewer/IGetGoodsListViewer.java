/*
 * Callback that receives a loaded goods list as one GoodsListBean, the type SellAdapter.setData
 * takes.
 */
package com.share.sharead.merchant.goodsviewer;

import com.share.sharead.base.BaseIViewer;
import com.share.sharead.merchant.bean.GoodsListBean;

public interface IGetGoodsListViewer extends BaseIViewer {
    void onGetGoodsList(GoodsListBean goodsListBean);
}
