/*
 * Lists the circles posted by the current user, with uid taken from MyApplication.getUserId_2 and
 * fixed paging of page "1" and size "1000".
 */
package com.share.sharead.net.request.circle;

import com.share.sharead.MyApplication;
import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.FieldName;

/**
 * No constructor is declared, so every instance starts with the same paging; callers must assign p
 * or page_count after construction to change it.
 */
public class GetMyCircleListRequest extends BaseRequest {
//    我发布的圈子


    @FieldName("uid")
    public String uid = MyApplication.getInstance().getUserId_2();

    @FieldName("p")
    public String p = "1";

    @FieldName("page_count")
    public String page_count = "1000";

    @Override
    public String getUrl() {
        return "http://api.service.example/index.php?g=ApiHome&m=circle&a=my_circle";
    }
}
