/*
 * Request holding a user id and a type string for the CommissionDetails endpoint, which getUrl
 * returns unchanged.
 */
package com.share.sharead.net.request;

import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.FieldName;

public class GetMyCommissionDetailReqeust extends BaseRequest{
    @FieldName("uid")
    public String uid;

    @FieldName("type")
    public String type;


    @Override
    public String getUrl() {
        return "http://backend.example/index.php/ApiHome/UserAccount/CommissionDetails";

    }
}
