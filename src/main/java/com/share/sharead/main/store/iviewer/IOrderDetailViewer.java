/*
 * Single callback that delivers the full details of one order to the view.
 */
package com.share.sharead.main.store.iviewer;

import com.share.sharead.base.BaseIViewer;
import com.share.sharead.main.store.bean.OrderDetailInfo;

public interface IOrderDetailViewer extends BaseIViewer {
    void onGetOrderInfo(OrderDetailInfo orderDetailInfo);
}
