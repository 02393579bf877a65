/*
 * Sends an order id with gold, balance and coupon values to the Pay module's payType action, which
 * is addressed by path segments instead of the g, m and a query keys.
 */
package com.share.sharead.net.request.store;

import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.FieldName;

public class GetWxPayInfoRequest extends BaseRequest {
    @FieldName("order_id")
    public String order_id;
    @FieldName("gold")
    public String gold;
    @FieldName("balance")
    public String balance;
    @FieldName("coupons")
    public String coupons;
    /**
     * The only non-string field, so it always holds a number and can never be null.
     */
    @FieldName("couponsid")
    public int couponsid;

    public GetWxPayInfoRequest(String order_id, String gold, String balance, String coupons, int couponsid) {
        this.order_id = order_id;
        this.gold = gold;
        this.balance = balance;
        this.coupons = coupons;
        this.couponsid = couponsid;
    }

    @Override
    public String getUrl() {
        return "http://api.adshare.example/index.php/ApiHome/Pay/payType";
    }
}
