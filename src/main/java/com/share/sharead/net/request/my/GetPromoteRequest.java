/*
 * Sends a user id and a value p to the generalize module's generalizelist action.
 */
package com.share.sharead.net.request.my;

import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.FieldName;

public class GetPromoteRequest extends BaseRequest
{
    @FieldName("uid")
    public String uid;
    @FieldName("p")
    public String p;

    public GetPromoteRequest(String uid, String p) {
        this.uid = uid;
        this.p = p;
    }

    @Override
    public String getUrl()
    {
        // Absolute URL, unlike the path-only endpoints elsewhere in this package.
        return "http://api.adshare.example/index.php?g=ApiHome&m=generalize&a=generalizelist";
    }
}
