/*
 * Callback a view implements to receive an error code and message.
 */
package com.share.sharead.base;

/**
 * 与view的接触接口
 */
public interface BaseIViewer {
    void onError(int code, String msg);

}
