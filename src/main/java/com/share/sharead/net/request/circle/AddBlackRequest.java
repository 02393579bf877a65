/*
 * Builds the add-to-blacklist request from two ids, uid and bid, each tagged with the key named in
 * its @FieldName.
 */
package com.share.sharead.net.request.circle;

import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.FieldName;

public class AddBlackRequest extends BaseRequest {

//    添加黑名单

    @FieldName("uid")
    public String uid;

    @FieldName("bid")
    public String bid;


    public AddBlackRequest(String uid, String bid) {
        this.uid = uid;
        this.bid = bid;
    }

    /**
     * Returns only a path and query string, with no scheme or host.
     */
    @Override
    public String getUrl() {
        return "/index.php?g=ApiHome&m=circle&a=addblacklist";
    }
}
