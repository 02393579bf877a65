/*
 * Callbacks for the goods add and edit screen, reporting adding, edit completion, loaded item
 * info, and banner pictures added or deleted.
 */
package com.share.sharead.merchant.goodsviewer;

import com.share.sharead.base.BaseIViewer;
import com.share.sharead.merchant.bean.GoodsInfoBean;
import com.share.sharead.merchant.bean.PicBean;

import java.util.List;

public interface IAddGoodsViewer extends BaseIViewer {
    void addGoods(String json);
    void goodsEditComplete(String json);
    void getGoodsInfo(GoodsInfoBean goodsInfo);
    void goodsAddBanner(List<PicBean> data);
    void goodsDeleteBanner(String json);
}
