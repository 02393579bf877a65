/*
 * Extends the order-list callbacks with one fired after a logistics id is submitted.
 */
package com.share.sharead.main.store.iviewer;

public interface IMyOrderViewer extends IGetOrderViewer {
    void onInputLogisticsId();
}
