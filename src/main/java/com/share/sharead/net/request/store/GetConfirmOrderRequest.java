/*
 * Sends an id and a shopping-car id, plus the user id read from the application instance, to the
 * mall's default_address action.
 */
package com.share.sharead.net.request.store;

import com.share.sharead.MyApplication;
import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.FieldName;

public class GetConfirmOrderRequest extends BaseRequest {

    @FieldName("uid")
    public String uid;

    @FieldName("id")
    public String id;

    @FieldName("shopcar_id")
    public String shopcar_id;

    public GetConfirmOrderRequest(String id, String shopcarId) {
        this.uid = MyApplication.getInstance().getUserId_2();
        this.id = id;
        // The shopcarId parameter is stored in the field keyed shopcar_id.
        this.shopcar_id = shopcarId;
    }

    @Override
    public String getUrl() {
        return "http://api.adshare.example/index.php?g=ApiHome&m=mall&a=default_address";
    }
}
