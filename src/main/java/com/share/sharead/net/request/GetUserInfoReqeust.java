/*
 * Request for user info keyed by uid, aimed at the mysafe endpoint.
 */
package com.share.sharead.net.request;

import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.FieldName;

public class GetUserInfoReqeust extends BaseRequest{

    @FieldName("uid")
    public String uid;

    /**
     * The no-argument form leaves uid null until it is assigned.
     */
    public GetUserInfoReqeust(){}

    public GetUserInfoReqeust(String uid)
    {
        this.uid = uid;
    }
    @Override
    public String getUrl() {
        return "http://backend.example/index.php/ApiHome/Task/mysafe";
    }
}
