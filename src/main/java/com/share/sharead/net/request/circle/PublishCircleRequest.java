/*
 * Publishes a new circle post through the Circle module's add_circle action, with the user id, a
 * label, the text value and images.
 */
package com.share.sharead.net.request.circle;

import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.FieldName;

public class PublishCircleRequest extends BaseRequest {

//    发布圈子

    @FieldName("uid")
    public String uid;

    @FieldName("label")
    public String label;

    @FieldName("value")
    public String value;

    @FieldName("images")
    public String images;

    /**
     * All four values are stored as given. CircleSendRequest also calls an add_circle action, but
     * in the topic module and with mainid instead of label.
     */
    public PublishCircleRequest(String uid, String label, String value, String images) {
        this.uid = uid;
        this.label = label;
        this.value = value;
        this.images = images;
    }

    @Override
    public String getUrl() {
        return "http://api.service.example/index.php?g=ApiHome&m=Circle&a=add_circle";
    }
}
