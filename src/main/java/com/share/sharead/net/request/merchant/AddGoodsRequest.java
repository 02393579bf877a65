/*
 * Creates a new product for a store. The twelve constructor arguments are stored one-to-one into
 * fields, each tagged with its @FieldName key, and getUrl targets the store API's shopadd path.
 */
package com.share.sharead.net.request.merchant;

import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.FieldName;

public class AddGoodsRequest extends BaseRequest {

//    增加商品详情

    @FieldName("uid")
    public String uid;
    @FieldName("store_id")
    public String store_id;

    @FieldName("images")
    public String images;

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
    @FieldName("value")
    public String value;
    @FieldName("status")
    public String status;
    /**
     * iscoupons is the only int. money, inventory and freight stay strings, so no numeric parsing
     * or range check happens in this class.
     */
    @FieldName("iscoupons")
    public int iscoupons;

    /**
     * Eleven String parameters come before the int, so a swapped pair such as money and inventory
     * compiles without error. Match the argument order to the field order above.
     */
    public AddGoodsRequest(String uid, String store_id, String images, String name, String intro, String type, String money,
                           String inventory, String freight, String value, String status, int iscoupons) {
        this.uid = uid;
        this.store_id = store_id;
        this.images = images;
        this.name = name;
        this.intro = intro;
        this.type = type;
        this.money = money;
        this.inventory = inventory;
        this.freight = freight;
        this.value = value;
        this.status = status;
        this.iscoupons = iscoupons;
    }

    @Override
    public String getUrl() {
        return "http://api.service.example/index.php/ApiStoreHome/Shop/shopadd?";
    }
}
