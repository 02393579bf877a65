/*
 * Single callback that delivers a loaded list of goods types to the view.
 */
package com.share.sharead.main.store.iviewer;

import com.share.sharead.base.BaseIViewer;
import com.share.sharead.main.store.bean.GoodsTypeInfo;

import java.util.List;

public interface IGetGoodsTypeViewer extends BaseIViewer {
    void onGetGoodsType(List<GoodsTypeInfo> goodsTypeList);
}
