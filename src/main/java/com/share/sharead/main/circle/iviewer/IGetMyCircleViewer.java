/*
 * Receives circle lists from both CirclePresenter.getMyCircleList and getMyCollectCircleList
 * through this one callback.
 */
package com.share.sharead.main.circle.iviewer;

import com.share.sharead.base.BaseIViewer;
import com.share.sharead.main.circle.bean.CircleInfo;

import java.util.List;

/**
 * 我的圈子界面
 */

public interface IGetMyCircleViewer extends BaseIViewer{

    void onGetMyCircles(List<CircleInfo> mList);
}
