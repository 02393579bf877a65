package com.share.sharead.merchant.orderviewer;

import com.share.sharead.base.BaseIViewer;

/**
 * Receives the server message after OrderPresenter.sendLogisticsNo succeeds.
 */
public interface IOrderAdapterViewer extends BaseIViewer {
    public void sendLogisticsNo(String logisticsNo);
}
