/*
 * Receives the single CircleDetailInfo from CirclePresenter.getCircleDetail; errors arrive through
 * the inherited BaseIViewer callback.
 */
package com.share.sharead.main.circle.iviewer;

import com.share.sharead.base.BaseIViewer;
import com.share.sharead.main.circle.bean.CircleDetailInfo;

/**
 * 圈子详情界面
 */

public interface ICircleDetailViewer extends BaseIViewer{
    void onGetDetailInfo(CircleDetailInfo detailInfo);
}
