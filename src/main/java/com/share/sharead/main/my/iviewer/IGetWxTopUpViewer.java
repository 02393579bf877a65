/*
 * Receives getWxTopUpInfo's response content as a JSONObject.
 */
package com.share.sharead.main.my.iviewer;

import com.share.sharead.base.BaseIViewer;

import org.json.JSONObject;

public interface IGetWxTopUpViewer  extends BaseIViewer {
    void onGetWxTopUpInfo(JSONObject jsonObject);
}
