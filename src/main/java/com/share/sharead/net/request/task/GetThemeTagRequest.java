/*
 * Sends a user id and a theme id to the Taskhistory module's historylabel action, addressed by a
 * path without a host.
 */
package com.share.sharead.net.request.task;

import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.FieldName;

public class GetThemeTagRequest extends BaseRequest {
    @FieldName("uid")
    public String uid;
    @FieldName("themeid")
    public String themeid;

    public GetThemeTagRequest(String uid, String themeid) {
        this.uid = uid;
        this.themeid = themeid;
    }

    @Override
    public String getUrl() {
        return "/index.php?g=ApiHome&m=Taskhistory&a=historylabel";
    }
}
