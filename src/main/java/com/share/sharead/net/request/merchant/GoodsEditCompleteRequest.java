/*
 * Edits an existing product identified by id. It holds the same product fields as AddGoodsRequest,
 * except store_id, images and value, and getUrl points at the editshopactive path.
 */
package com.share.sharead.net.request.merchant;

import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.FieldName;

public class GoodsEditCompleteRequest extends BaseRequest {

//    商品信息编辑

    @FieldName("id")
    public String id;

    @FieldName("uid")
    public String uid;

    @FieldName("name")
    public String name;
    @FieldName("intro")
    public String intro;
    @FieldName("type")
    public String type;
    @FieldName("money")
    public String money;
    @FieldName("inventory")
    public String inventory;
    @FieldName("freight")
    public String freight;
    @FieldName("status")
    public String status;
    @FieldName("iscoupons")
    public int iscoupons;

    /**
     * id comes first and uid second. Both are Strings, so swapping them still compiles. iscoupons
     * is the only int and is always set by this constructor.
     */
    public GoodsEditCompleteRequest(String id, String uid, String name, String intro, String type,
                                    String money, String inventory, String freight, String status, int iscoupons) {
        this.id = id;
        this.uid = uid;
        this.name = name;
        this.intro = intro;
        this.type = type;
        this.money = money;
        this.inventory = inventory;
        this.freight = freight;
        this.status = status;
        this.iscoupons = iscoupons;
    }

    @Override
    public String getUrl() {
        return "http://api.service.example/index.php/ApiStoreHome/Shop/editshopactive?";
    }
}
