/*
 * Fetches a user's circle profile. uid is taken from MyApplication.getUserId_2 when the object is
 * built, and user_id comes from the caller.
 */
package com.share.sharead.net.request.circle;

import com.share.sharead.MyApplication;
import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.FieldName;

public class GetCircleUserCenterRequest extends BaseRequest {

//    圈子个人中心


    @FieldName("uid")
    public String uid = MyApplication.getInstance().getUserId_2();

    @FieldName("user_id")
    public String user_id;

    /**
     * uid is read once, at construction, so an instance created before the application's user id
     * changes keeps the earlier value.
     */
    public GetCircleUserCenterRequest(String user_id){
        this.user_id=user_id;
    }

    @Override
    public String getUrl() {
        return "http://api.service.example/index.php?g=ApiHome&m=circle&a=user_detail";
    }
}
