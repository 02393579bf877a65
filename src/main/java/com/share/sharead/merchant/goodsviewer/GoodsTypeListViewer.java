/*
 * Callback through which a list of goods types is delivered to a view.
 */
package com.share.sharead.merchant.goodsviewer;

import com.share.sharead.base.BaseIViewer;
import com.share.sharead.merchant.bean.GoodsTypeBean;

import java.util.List;

public interface GoodsTypeListViewer extends BaseIViewer {
    void getGoodsTypeList(List<GoodsTypeBean> typeBeanList);
}
