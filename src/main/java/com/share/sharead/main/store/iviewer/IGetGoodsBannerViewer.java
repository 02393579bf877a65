/*
 * Single callback that delivers a loaded list of goods banner entries to the view.
 */
package com.share.sharead.main.store.iviewer;

import com.share.sharead.base.BaseIViewer;
import com.share.sharead.main.store.bean.GoodsBannerInfo;

import java.util.List;

public interface IGetGoodsBannerViewer extends BaseIViewer {
    void onGetGoodsBanner(List<GoodsBannerInfo> storeDetail);
}
