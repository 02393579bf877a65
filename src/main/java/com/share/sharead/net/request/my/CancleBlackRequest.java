/*
 * Carries a user id and a second id, each tagged with its FieldName key, for the task module's
 * blackliststatus action.
 */
package com.share.sharead.net.request.my;

import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.FieldName;

public class CancleBlackRequest extends BaseRequest
{
    @FieldName("uid")
    public String uid;
    @FieldName("bid")
    public String bid;

    public CancleBlackRequest(String uid, String bid)
    {
        this.uid = uid;
        this.bid = bid;
    }

    @Override
    public String getUrl()
    {
        // Only a path and query with no scheme or host, unlike the absolute URLs in the store
        // requests.
        return "/index.php?g=ApiHome&m=task&a=blackliststatus";
    }
}
