/*
 * Single callback that receives the id of a cancelled order.
 */
package com.share.sharead.main.store.iviewer;

import com.share.sharead.base.BaseIViewer;

public interface IOrderCancelViewer extends BaseIViewer {
    void onCancel(String orderId);
}
