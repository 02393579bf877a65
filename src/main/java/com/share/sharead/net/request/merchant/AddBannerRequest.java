/*
 * Adds banner images to a shop by putting shopid and images on a request to the store API's
 * addshopimages path.
 */
package com.share.sharead.net.request.merchant;

import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.FieldName;

public class AddBannerRequest extends BaseRequest {

    @FieldName("shopid")
    public String shopid;

    @FieldName("images")
    public String images;

    public AddBannerRequest(String shopid, String images) {
        this.shopid = shopid;
        this.images = images;
    }

    /**
     * The store API paths end in "?", while the circle URLs already carry their g, m and a query
     * values.
     */
    @Override
    public String getUrl() {
        return "http://api.service.example/index.php/ApiStoreHome/Shop/addshopimages?";
    }
}
