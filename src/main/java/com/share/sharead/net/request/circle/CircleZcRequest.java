/*
 * Has the same shape as the downvote request, a uid and a mainid, but targets the topic module's
 * user_praise action to like a circle post.
 */
package com.share.sharead.net.request.circle;

import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.FieldName;

public class CircleZcRequest extends BaseRequest {
//    圈子点赞

    @FieldName("uid")
    public String uid;

    @FieldName("mainid")
    public String mainid;

    public CircleZcRequest(String uid,String mainid){
        this.uid=uid;
        this.mainid=mainid;
    }

    @Override
    public String getUrl() {
        return "http://api.service.example/index.php?g=ApiHome&m=topic&a=user_praise";
    }
}
