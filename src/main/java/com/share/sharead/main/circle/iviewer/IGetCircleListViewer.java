/*
 * Receives one page of circles from either CirclePresenter.getCircleList or getFavorCircleList;
 * those pages differ in size, 20 versus 10.
 */
package com.share.sharead.main.circle.iviewer;

import com.share.sharead.base.BaseIViewer;
import com.share.sharead.main.circle.bean.CircleInfo;

import java.util.List;

/**
 * 获取圈子列表
 */

public interface IGetCircleListViewer extends BaseIViewer{

    void onGetCirclelist(List<CircleInfo> mList);

}
