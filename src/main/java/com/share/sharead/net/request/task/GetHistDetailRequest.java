/*
 * Carries a user id and a record id rid for the taskhistory module's details action; getUrl
 * returns only a path.
 */
package com.share.sharead.net.request.task;

import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.FieldName;

public class GetHistDetailRequest extends BaseRequest {
    @FieldName("uid")
    public String uid;
    @FieldName("rid")
    public String rid;

    public GetHistDetailRequest(String uid, String rid) {
        this.uid = uid;
        this.rid = rid;
    }

    @Override
    public String getUrl() {
        return "/index.php?g=ApiHome&m=taskhistory&a=details";
    }

}
