/*
 * Callbacks for MyPresenter.getBlackList and cancleBlack; failures of both arrive through onError.
 */
package com.share.sharead.main.my.iviewer;

import com.share.sharead.base.BaseIViewer;
import com.share.sharead.main.my.bean.BlackBean;

import java.util.List;

/**
 * 获取黑名单 接口回调
 */

public interface IGetBlackViewer  extends BaseIViewer {
    void getBlackSuccess(List<BlackBean> list);
    void cancleBlackSuccess(String inv_code_phone);
}
