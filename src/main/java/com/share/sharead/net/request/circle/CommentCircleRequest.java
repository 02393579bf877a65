/*
 * Sends a comment either on a circle post or on another comment. The constructor picks the type
 * code from comments_id, and uid comes from MyApplication rather than from the caller.
 */
package com.share.sharead.net.request.circle;

import com.share.sharead.MyApplication;
import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.FieldName;

public class CommentCircleRequest extends BaseRequest {

//    评论圈子列表

    @FieldName("uid")
    public String uid = MyApplication.getInstance().getUserId_2();

    @FieldName("circle_id")
    public String circle_id;

    @FieldName("value")
    public String value;

    @FieldName("comments_id")
    public String comments_id;

    @FieldName("type")
    public String type;

    @FieldName("a_uid")
    public String a_uid;

    /**
     * uid is already filled from MyApplication.getUserId_2 when this body runs, because field
     * initializers run before the constructor body.
     */
    public CommentCircleRequest(String circle_id, String value, String comments_id, String a_uid) {
        this.circle_id = circle_id;
        this.value = value;
        this.comments_id = comments_id;

        //1评论圈子列表  2评论评论
        if (comments_id.equals("0")) {
            // A comments_id of "0" gives type "1" (a comment on the circle). Any other id, for
            // example "57", gives type "2" (a reply to a comment). A null comments_id throws
            // NullPointerException at the equals call.
            this.type = "1";
        } else {
            this.type = "2";
        }
        this.a_uid = a_uid;
    }

    @Override
    public String getUrl() {

        return "http://api.service.example/index.php?g=ApiHome&m=circle&a=add_comments";
    }
}
