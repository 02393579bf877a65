/*
 * Success and failure callbacks for CirclePresenter.getCircleHuoDongDetails; failure gets only the
 * message.
 */
package com.share.sharead.main.circle.iviewer;

import com.share.sharead.main.circle.bean.HuoDongDetailsBean;

public interface IHuoDongDetailsViewer {
    void onSuccessDetails(HuoDongDetailsBean bean);

    void onFailDetails(String msg);
}
