/*
 * Results of CirclePresenter.getCircleHuaTiList; not a BaseIViewer, so failures carry only a
 * message, no code.
 */
package com.share.sharead.main.circle.iviewer;

import com.share.sharead.main.circle.bean.CircleHuaTiBean;

import java.util.List;

public interface ICircleHuaTiListViewer {
    void onSuccessHuaTiList(List<CircleHuaTiBean> mList);

    void onFailHuaTi(String msg);
}
