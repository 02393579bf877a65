/*
 * Builds a circle comment request: the constructor stores the user id, the target mainid, the text
 * value and images, and getUrl points at the topic module's add_circle action.
 */
package com.share.sharead.net.request.circle;

import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.FieldName;

public class CircleSendRequest extends BaseRequest {
//    圈子评论


    @FieldName("uid")
    String uid;

    @FieldName("mainid")
    String mainid;

    @FieldName("value")
    String value;

    @FieldName("images")
    String images;

    /**
     * These fields have no access modifier, so code outside this package can set them only through
     * this constructor.
     */
    public CircleSendRequest(String uid,String mainid,String value,String images){
        this.uid=uid;
        this.mainid=mainid;
        this.value=value;
        this.images=images;
    }

    @Override
    public String getUrl() {
        return "http://api.service.example/index.php?g=ApiHome&m=topic&a=add_circle";
    }
}
