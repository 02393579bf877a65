/*
 * Mutable wrapper for a request result: an int code, a message and a content object. content is
 * typed as Object, so readers must cast it or re-parse it into the type they expect.
 */
package com.share.sharead.net.base;

/**
 * 请求返回：code 200 成功，300 需要登录，-1 网络错误，-2 解析错误
 */
public class BaseResponse {
    private int code;
    private String msg;
    private Object content;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }
}
