/*
 * Reports a circle post. The caller supplies circle_id and the reason text, argument, and uid is
 * taken from MyApplication.getUserId_2 when the object is built.
 */
package com.share.sharead.net.request.circle;

import com.share.sharead.MyApplication;
import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.FieldName;

public class ReportCircleRequest extends BaseRequest {

//    举报圈子

    @FieldName("uid")
    public String uid = MyApplication.getInstance().getUserId_2();

    @FieldName("circle_id")
    public String circle_id;

    @FieldName("argument")
    public String argument;

    /**
     * Only the post and the reason are parameters, so a report always carries whatever uid
     * MyApplication returned at construction time.
     */
    public ReportCircleRequest(String circle_id, String argument) {
        this.circle_id = circle_id;
        this.argument = argument;
    }

    @Override
    public String getUrl() {
        return "http://api.service.example/index.php?g=ApiHome&m=circle&a=report";
    }
}
