/*
 * Request with no parameter fields that returns true from isGetType and a fixed types endpoint
 * from getUrl.
 */
package com.share.sharead.net.request;

import com.share.sharead.net.base.BaseRequest;

public class GetTaskTypeRequest extends BaseRequest{

    @Override
    public boolean isGetType() {
        return true;
    }

    @Override
    public String getUrl() {
        return "http://backend.example/index.php/ApiHome/Index/types";
    }
}
