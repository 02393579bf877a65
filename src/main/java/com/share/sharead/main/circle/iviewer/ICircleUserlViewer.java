/*
 * Receives the CircleUserInfo loaded by CirclePresenter.getUserCenterInfo; errors come through the
 * inherited BaseIViewer callback.
 */
package com.share.sharead.main.circle.iviewer;

import com.share.sharead.base.BaseIViewer;
import com.share.sharead.main.circle.bean.CircleUserInfo;

/**
 * 圈子用户页面
 */

public interface ICircleUserlViewer extends BaseIViewer{
    void onGetUserInfo(CircleUserInfo userInfo);
}
