/*
 * Callbacks for a goods item's detail pictures: lists of DetailsImage after adding or replacing,
 * and a string after deleting.
 */
package com.share.sharead.merchant.goodsviewer;

import com.share.sharead.base.BaseIViewer;
import com.share.sharead.merchant.bean.GoodsInfoBean;

import java.util.List;

public interface IGoodsDetailsViewerPic extends BaseIViewer {
    void addDetailsPic(List<GoodsInfoBean.DetailsImage> detailsImages);
    void replaceDetailsPic(List<GoodsInfoBean.DetailsImage> detailsImages);
    void deleteDetailsPic(String json);
}
