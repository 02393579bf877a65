/*
 * Targets the store API's addshopvalue path with a shopid and a value, both taken from the
 * constructor, to add detail images to a shop.
 */
package com.share.sharead.net.request.merchant;

import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.FieldName;

public class AddDatailsImagesRequest extends BaseRequest {

//    增加图片详情

    @FieldName("shopid")
    public String shopid;

    @FieldName("value")
    public String value;

    /**
     * The image content goes under the key value here, not under images as it does in
     * AddBannerRequest.
     */
    public AddDatailsImagesRequest(String shopid, String value) {
        this.shopid = shopid;
        this.value = value;
    }

    @Override
    public String getUrl() {
        return "http://api.service.example/index.php/ApiStoreHome/Shop/addshopvalue?";
    }
}
