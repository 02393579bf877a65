/*
 * Sends one goods id to the mall's add_shopcar action with a count of one and a status flag chosen
 * by isAdd, for the user held by the application instance.
 */
package com.share.sharead.net.request.store;

import com.share.sharead.MyApplication;
import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.FieldName;

public class AddShopCarRequest extends BaseRequest {
    @FieldName("uid")
    public String uid;
    @FieldName("shop_id")
    public String shop_id;
    @FieldName("goods_count")
    public String goods_count;
    @FieldName("status")
    public String status;

    public AddShopCarRequest(String goods_id, boolean isAdd) {

        uid = MyApplication.getInstance().getUserId_2();
        shop_id = goods_id;
        // The count is always "1"; no other amount can be passed in.
        goods_count = "1";
        // isAdd true sends status "0"; false sends "1".
        status = isAdd ? "0" : "1";
    }

    @Override
    public String getUrl() {
        return "http://api.adshare.example/index.php?g=ApiHome&m=mall&a=add_shopcar";
    }
}
