/*
 * Sends an order id, a reason and a status to the mall's return_goods action; the user id comes
 * from the application instance at construction.
 */
package com.share.sharead.net.request.store;

import com.share.sharead.MyApplication;
import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.FieldName;

public class ChageOrReGoodsRequest extends BaseRequest {
    @FieldName("uid")
    public String uid;
    @FieldName("order_id")
    public String order_id;
    @FieldName("status")
    public String status;
    @FieldName("why")
    public String why;

    public ChageOrReGoodsRequest(String type, String order_id, String why) {
        this.uid = MyApplication.getInstance().getUserId_2();
        this.order_id = order_id;
        // The caller's type argument is sent under the key status, not type.
        this.status = type;
        this.why = why;

    }

    @Override
    public String getUrl() {
        // This URL has a slash between index.php and the query, unlike the other mall URLs here.
        return "http://api.adshare.example/index.php/?g=ApiHome&m=mall&a=return_goods";
    }
}
