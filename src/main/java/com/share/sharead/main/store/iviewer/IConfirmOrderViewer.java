/*
 * Adds confirmation data and the submitted order's id to the cart-count editing callbacks.
 */
package com.share.sharead.main.store.iviewer;

import com.share.sharead.main.store.bean.ConfirmOrderInfo;

public interface IConfirmOrderViewer extends IShopCarEditViewer {
    void onGetConfirmOrderInfo(ConfirmOrderInfo confirmOrderInfo);
    void onSubmitOrder(String orderId);
}
