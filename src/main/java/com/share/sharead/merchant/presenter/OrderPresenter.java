/*
 * Sends merchant order requests for the order list, logistics number entry, logistics tracking,
 * order details, return handling and seller refunds, and forwards each result to a viewer. Every
 * method builds a query URL, wraps it in a SimpleRequest and hands it to the inherited
 * requestManager along with the class the content is parsed into. An anonymous OnRequestListener
 * sends failures to onError with the response code and message, and sends success to one callback.
 * Free text for inputexpress and exchangeOfGoods goes through Uri.encode, while ids and numbers
 * are appended as given. Callers share one instance obtained from getInstance.
 */
package com.share.sharead.merchant.presenter;

import android.net.Uri;

import com.share.sharead.base.BasePresenter;
import com.share.sharead.merchant.bean.LogisticsBean;
import com.share.sharead.merchant.bean.OrderBean;
import com.share.sharead.merchant.bean.OrderDetailsBean;
import com.share.sharead.merchant.goodsviewer.ILogisticsInfoViewer;
import com.share.sharead.merchant.orderviewer.IOrderAdapterViewer;
import com.share.sharead.merchant.orderviewer.IOrderDetailsViewer;
import com.share.sharead.merchant.orderviewer.IOrderManagerViewer;
import com.share.sharead.merchant.orderviewer.IReturnGoodsViewer;
import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.BaseResponse;
import com.share.sharead.net.base.OnRequestListener;
import com.share.sharead.net.request.SimpleRequest;

import java.util.List;

public class OrderPresenter extends BasePresenter{
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static OrderPresenter mInstance;

    public static OrderPresenter getInstance() {
        if(mInstance == null) {
            mInstance = new OrderPresenter();
        }
        return mInstance;
    }

    //获取订单列表
    public void getOrderList(String userId, int page, String type, final IOrderManagerViewer viewer) {
        // For example, userId 7, page 2 and type "1" give orderlist?user_id=7&page=2&type=1.
        String url = "http://api.merchant-shop.example/index.php/ApiStoreHome/Index/orderlist" + "?user_id=" + userId
                + "&page=" + page
                + "&type=" + type;
        BaseRequest request = new SimpleRequest(url);
        requestManager.sendRequest(request, OrderBean.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(),response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                // OrderBean names the element type, and the content arrives as a list that is cast
                // accordingly.
                viewer.getOrderList((List<OrderBean>) response.getContent());
            }
        });
    }
    public void sendLogisticsNo(String orderId, String logistics, final IOrderAdapterViewer viewer) {
        // Uri.encode percent-encodes the logistics text so that spaces or ampersands cannot split
        // the query. For example, "SF 123" is sent as SF%20123.
        String url = "http://api.merchant-shop.example/index.php/ApiStoreHome/Index/inputexpress" + "?order_id=" + orderId + "&logistics=" + Uri.encode(logistics);
        BaseRequest request = new SimpleRequest(url);
        requestManager.sendRequest(request, String.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                // Only the server message is forwarded, through
                // IOrderAdapterViewer.sendLogisticsNo.
                viewer.sendLogisticsNo(response.getMsg());
            }
        });
    }
    public void queryLogistics(String logisticsNo, final ILogisticsInfoViewer viewer) {
        // The tracking number is appended without encoding. The content is parsed as
        // LogisticsBean, whose nested LogisticsData type is what TrackingLogisticsAdapter renders
        // row by row.
        String url = "http://api.merchant-shop.example/index.php/ApiStoreHome/Index/logisticsTracking" + "?logistics=" + logisticsNo;
        BaseRequest request = new SimpleRequest(url);
        requestManager.sendRequest(request, LogisticsBean.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.queryLogistics((LogisticsBean) response.getContent());
            }
        });
    }

    //订单详情
    public void getOrderDetails(String orderId, final IOrderDetailsViewer viewer) {
        // Fetches one order by id and casts the content to OrderDetailsBean for getorderDetails.
        String url = "http://api.merchant-shop.example/index.php/ApiStoreHome/Index/orderdetails" + "?order_id=" + orderId;
        BaseRequest request = new SimpleRequest(url);
        requestManager.sendRequest(request, OrderDetailsBean.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(),response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.getorderDetails((OrderDetailsBean) response.getContent());
            }
        });
    }

    //退货处理
    public void returnGoods(String orderId, String status, String logistics, String reason, final IReturnGoodsViewer viewer) {
        // status is sent unchanged, while the logistics text and the reason, sent as the why
        // parameter, are encoded so that free text keeps the query intact.
        String url = "http://api.merchant-shop.example/index.php/ApiStoreHome/Index/exchangeOfGoods" +
                "?order_id=" + orderId +
                "&status=" + status +
                "&logistics=" + Uri.encode(logistics) +
                "&why=" + Uri.encode(reason);
        BaseRequest request = new SimpleRequest(url);
        requestManager.sendRequest(request, String.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(),response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.returnGoods(response.getMsg());
            }
        });
    }

    //卖家申请退款
    public void sellerRefund(String orderId, final IReturnGoodsViewer viewer) {
        // This endpoint names its parameter orderid, unlike the order_id used by the other order
        // requests.
        String url = "http://api.merchant-shop.example/index.php/ApiStoreHome/Index/applyRefund" + "?orderid=" + orderId;
        BaseRequest request = new SimpleRequest(url);
        requestManager.sendRequest(request, String.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(),response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.sellerRefund(response.getMsg());
            }
        });

    }
}
