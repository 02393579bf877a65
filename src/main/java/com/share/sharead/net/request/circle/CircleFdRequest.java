/*
 * Carries a user id and a post id, mainid, for the circle downvote call on the topic module's
 * user_stamp action.
 */
package com.share.sharead.net.request.circle;

import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.FieldName;

public class CircleFdRequest extends BaseRequest {
//    圈子点踩

    @FieldName("uid")
    public String uid;

    @FieldName("mainid")
    public String mainid;

    /**
     * Both values are stored exactly as given, with no null or empty check.
     */
    public CircleFdRequest(String uid,String mainid){
        this.uid=uid;
        this.mainid=mainid;
    }

    @Override
    public String getUrl() {
        return "http://api.service.example/index.php?g=ApiHome&m=topic&a=user_stamp";
    }
}
