/*
 * Requests the mall's home_index action with a type, a value p and a page_count, all held as
 * strings.
 */
package com.share.sharead.net.request.store;

import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.FieldName;

public class GetGoodsListRequest extends BaseRequest {

    @FieldName("type")
    public String type;

    @FieldName("p")
    public String p;

    @FieldName("page_count")
    public String page_count;

    public GetGoodsListRequest(String type, String p, String page_count) {
        this.type = type;
        this.p = p;
        this.page_count = page_count;
    }

    @Override
    public String getUrl() {
        // Absolute URL on the same host as the other store requests.
        return "http://api.adshare.example/index.php?g=ApiHome&m=mall&a=home_index";
    }
}
