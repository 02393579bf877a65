package com.share.sharead.merchant.orderviewer;

import com.share.sharead.base.BaseIViewer;

/**
 * Receives the server message after OrderPresenter handles a return or a seller refund request.
 */
public interface IReturnGoodsViewer extends BaseIViewer {
    public void returnGoods(String msg);
    public void sellerRefund(String msg);
}
