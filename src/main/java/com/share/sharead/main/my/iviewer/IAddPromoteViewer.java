/*
 * Callbacks used by MyPresenter.sendPromote and getPackageContent; getPackageContent failures
 * reach onError instead.
 */
package com.share.sharead.main.my.iviewer;

import com.share.sharead.base.BaseIViewer;
import com.share.sharead.main.my.bean.PackageContentBean;

import org.json.JSONObject;

public interface IAddPromoteViewer extends BaseIViewer{
    /**
     * Receives null when the response content is not a JSONObject.
     */
    void sendPromoteSuccess(JSONObject jsonObject);
    void sendPromoteError(int errorCode,String msg);
    void getPackageContentSuccess(PackageContentBean bean);
}
