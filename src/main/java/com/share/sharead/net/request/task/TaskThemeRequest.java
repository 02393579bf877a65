/*
 * Sends a user id, a theme id and a label id to the taskhistory module's historydetails action.
 */
package com.share.sharead.net.request.task;

import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.FieldName;

public class TaskThemeRequest extends BaseRequest {
    @FieldName("uid")
    public String uid;

    @FieldName("themeid")
    public String themeid;

    @FieldName("labelid")
    public String labelid;

    public TaskThemeRequest(String uid, String themeid, String labelid) {
        this.uid = uid;
        this.themeid = themeid;
        this.labelid = labelid;
    }

    @Override
    public String getUrl() {
        // Path only; the module name is lowercase here but capitalized in GetThemeTagRequest and
        // HistoryTaskRequest.
        return "/index.php?g=ApiHome&m=taskhistory&a=historydetails";
    }
}
