package com.share.sharead.merchant.orderviewer;

import com.share.sharead.base.BaseIViewer;
import com.share.sharead.merchant.bean.OrderBean;

import java.util.List;

/**
 * Receives the list of orders parsed from the response when OrderPresenter.getOrderList succeeds.
 */
public interface IOrderManagerViewer extends BaseIViewer {
    public void getOrderList(List<OrderBean> orderList);
}
