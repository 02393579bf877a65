/*
 * Success and failure callbacks for CirclePresenter.getCircleHuaTiDetails; failure gets only the
 * message.
 */
package com.share.sharead.main.circle.iviewer;

import com.share.sharead.main.circle.bean.HuaTiDetailsBean;

public interface IHuaTiDetailsViewer {
    void onSuccessDetails(HuaTiDetailsBean bean);

    void onFailDetails(String msg);
}
