/*
 * Carries one user id, tagged with the key uid, for the task module's blacklist action; getUrl
 * gives a path with no host.
 */
package com.share.sharead.net.request.my;

import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.FieldName;

public class GetBlackRequest extends BaseRequest
{
    @FieldName("uid")
    public String uid;

    public GetBlackRequest(String uid) {
        this.uid = uid;
    }

    @Override
    public String getUrl()
    {
        return "/index.php?g=ApiHome&m=task&a=blacklist";
    }
}
