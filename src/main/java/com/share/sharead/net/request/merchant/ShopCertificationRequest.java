/*
 * Submits store verification details to the storeexamine path. These are uid, realname, the
 * identy_card number, the two identity images identy_img_just and identy_img_back, and the
 * store_name, license and cate values.
 */
package com.share.sharead.net.request.merchant;

import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.FieldName;

public class ShopCertificationRequest extends BaseRequest {

//    商店信息认证

    @FieldName("uid")
    public String uid;

    @FieldName("realname")
    public String realname;

    @FieldName("identy_card")
    public String identy_card;

    @FieldName("identy_img_just")
    public String identy_img_just;

    @FieldName("identy_img_back")
    public String identy_img_back;

    @FieldName("store_name")
    public String store_name;

    @FieldName("license")
    public String license;

    @FieldName("cate")
    public String cate;

    /**
     * The eight String parameters are stored in declaration order. Nothing here checks for null or
     * empty values, so an empty license string is kept as is.
     */
    public ShopCertificationRequest(String uid, String realname, String identy_card, String identy_img_just, String identy_img_back,
                                    String store_name, String license, String cate) {
        this.uid = uid;
        this.realname = realname;
        this.identy_card = identy_card;
        this.identy_img_just = identy_img_just;
        this.identy_img_back = identy_img_back;
        this.store_name = store_name;
        this.license = license;
        this.cate = cate;
    }

    @Override
    public String getUrl() {
        return "http://api.service.example/index.php/ApiStoreHome/Index/storeexamine?";
    }
}
