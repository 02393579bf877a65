/*
 * Payment screen callbacks: order payment data, an address change, a payment response as raw JSON,
 * plus cancellation through IOrderCancelViewer.
 */
package com.share.sharead.main.store.iviewer;

import com.share.sharead.main.store.bean.OrderPayInfo;

import org.json.JSONObject;

public interface IOrderPayViewer extends IOrderCancelViewer {
    /**获取订单信息
     *
     * @param orderPayInfo
     */
    void onGetOrderPayInfo(OrderPayInfo orderPayInfo);
    /**更改地址
     *
     */
    void onAddressChanged();
    void onPay(JSONObject jsonObject);
}
