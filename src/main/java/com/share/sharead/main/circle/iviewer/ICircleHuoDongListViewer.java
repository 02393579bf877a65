/*
 * Results of CirclePresenter.getCircleHuoDongList; failures carry only the message, since no
 * BaseIViewer error callback is inherited.
 */
package com.share.sharead.main.circle.iviewer;

import com.share.sharead.main.circle.bean.CircleHuoDongBean;

import java.util.List;

public interface ICircleHuoDongListViewer {
    void onSuccessHuoDongList(List<CircleHuoDongBean> mList);

    void onFailHuoDong(String msg);
}
