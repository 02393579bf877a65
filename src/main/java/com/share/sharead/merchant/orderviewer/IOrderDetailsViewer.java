package com.share.sharead.merchant.orderviewer;

import com.share.sharead.base.BaseIViewer;
import com.share.sharead.merchant.bean.OrderDetailsBean;

/**
 * Receives the parsed order details once OrderPresenter.getOrderDetails succeeds.
 */
public interface IOrderDetailsViewer extends BaseIViewer {
    public void getorderDetails(OrderDetailsBean od);
}
