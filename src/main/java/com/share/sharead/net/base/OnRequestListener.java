package com.share.sharead.net.base;

public interface OnRequestListener {
    /**
     * 当请求成功的返回方法
     *
     * @param request 请求的封装类
     * @param result  请求的结果的封装类
     */
    void onRequestSuccessful(BaseRequest request, BaseResponse result);

    /**
     * 当请求失败的返回方法
     *
     * @param request 请求的封装类
     * @param result  请求的结果的封装类
     */
    void onRequestError(BaseRequest request, BaseResponse result);
}
