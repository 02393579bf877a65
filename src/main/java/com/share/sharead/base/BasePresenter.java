/*
 * Presenter base giving subclasses the shared RequestManager instance.
 */
package com.share.sharead.base;

import com.share.sharead.net.base.RequestManager;

/**
 * presenter 基类
 */
public class BasePresenter {


    public RequestManager requestManager = RequestManager.getInstance();


}
