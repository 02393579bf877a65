/*
 * Targets the Share module's addsharerand action with a user id, an id and a float randid.
 */
package com.share.sharead.net.request.task;

import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.FieldName;

public class GetShareRandRequest extends BaseRequest {
    @FieldName("uid")
    public String uid;
    @FieldName("id")
    public String id;
    @FieldName("randid")
    public float randid;

    /**
     * Takes no arguments; the public fields can be assigned directly on the instance.
     */
    public GetShareRandRequest() {
        this.uid = uid;
        this.id = id;
        this.randid = randid;
    }


    @Override
    public String getUrl() {
        return "http://api.adshare.example/index.php/ApiHome/Share/addsharerand";
    }
}
