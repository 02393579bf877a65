/*
 * Order-list view: receives order lists and, through IOrderCancelViewer, cancellation results.
 */
package com.share.sharead.main.store.iviewer;

import com.share.sharead.main.store.bean.OrderInfo;

import java.util.List;

public interface IGetOrderViewer extends IOrderCancelViewer {
    void onGetOrderInfos(List<OrderInfo> orderInfoList);
}
