/*
 * Bundles nine string fields for the generalize module's addgeneralize action. The constructor
 * copies its nine arguments one to one into the fields of the same name, each tagged with its
 * FieldName key. getUrl returns a path with no host. Every value stays a string, including
 * start_time, so any date formatting happens before construction.
 */
package com.share.sharead.net.request.my;

import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.FieldName;

public class SendPromoteRequest extends BaseRequest {
    @FieldName("uid")
    public String uid;
    @FieldName("name")
    public String name;
    @FieldName("type")
    public String type;
    @FieldName("setmeal")
    public String setmeal;
    @FieldName("start_time")
    public String start_time;
    @FieldName("smallimg")
    public String smallimg;
    @FieldName("bigimg")
    public String bigimg;
    @FieldName("content")
    public String content;
    @FieldName("mobile")
    public String mobile;

    /**
     * Argument order must match this parameter list; swapping two strings still compiles but puts
     * values under the wrong keys.
     */
    public SendPromoteRequest(String uid, String name, String type, String setmeal,
                              String start_time, String smallimg, String bigimg, String content,
                              String mobile) {
        this.uid = uid;
        this.name = name;
        this.type = type;
        this.setmeal = setmeal;
        this.start_time = start_time;
        this.smallimg = smallimg;
        this.bigimg = bigimg;
        this.content = content;
        this.mobile = mobile;
    }

    @Override
    public String getUrl() {
        return "/index.php?g=ApiHome&m=generalize&a=addgeneralize";
    }
}
