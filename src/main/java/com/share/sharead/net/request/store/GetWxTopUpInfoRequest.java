/*
 * Sends a money amount for the user held by the application instance to the Pay module's recharge
 * action.
 */
package com.share.sharead.net.request.store;

import com.share.sharead.MyApplication;
import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.FieldName;

public class GetWxTopUpInfoRequest extends BaseRequest {
    @FieldName("uid")
    public String uid;
    @FieldName("money")
    public String money;

    public GetWxTopUpInfoRequest(String money) {
        this.uid = MyApplication.getInstance().getUserId_2();
        // The amount is kept exactly as passed; no parsing or range check happens here.
        this.money = money;
    }

    @Override
    public String getUrl() {
        return "http://api.adshare.example/index.php/ApiHome/Pay/recharge";
    }
}
