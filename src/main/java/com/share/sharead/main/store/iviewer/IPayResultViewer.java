/*
 * Single callback that delivers the payment result details to the view.
 */
package com.share.sharead.main.store.iviewer;

import com.share.sharead.base.BaseIViewer;
import com.share.sharead.main.store.bean.PayResultInfo;

public interface IPayResultViewer extends BaseIViewer {
    void onGetResultInfo(PayResultInfo resultInfo);
}
