/*
 * Holds an id, a shopid and a new value for the store API's replaceshopvalue path, which edits a
 * product detail image.
 */
package com.share.sharead.net.request.merchant;

import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.FieldName;

public class ReplaceDetailsImageRequest extends BaseRequest {
//    编辑商品详情图片

    @FieldName("id")
    public String id;
    @FieldName("shopid")
    public String shopid;

    @FieldName("value")
    public String value;

    /**
     * The argument order is id, shopid, value. id and shopid are both Strings, so swapping them
     * still compiles.
     */
    public ReplaceDetailsImageRequest(String id, String shopid, String value) {
        this.id = id;
        this.shopid = shopid;
        this.value = value;
    }

    @Override
    public String getUrl() {
        return "http://api.service.example/index.php/ApiStoreHome/Shop/replaceshopvalue?";
    }
}
