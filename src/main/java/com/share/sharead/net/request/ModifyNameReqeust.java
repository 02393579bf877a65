/*
 * Request holding a user id and a new name for the myname endpoint, returned unchanged by getUrl.
 */
package com.share.sharead.net.request;

import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.FieldName;

public class ModifyNameReqeust extends BaseRequest{

    @FieldName("uid")
    public String uid;

    @FieldName("name")
    public String name;
    @Override
    public String getUrl() {
        return "http://backend.example/index.php/ApiHome/Task/myname";
    }
}
