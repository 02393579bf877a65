/*
 * Sends the store's order requests and routes each reply to a view callback. Each request method
 * builds one request, either a SimpleRequest from a query URL carrying the current user id from
 * MyApplication or a ChageOrReGoodsRequest, hands it to the inherited requestManager with a result
 * class, then calls onError with the response code and message on failure or a method-specific
 * callback on success. Nothing is kept between calls, so a view wanting fresh data must call
 * again. One shared instance is obtained through getInstance.
 */
package com.share.sharead.main.store.presenter;

import android.net.Uri;

import com.share.sharead.MyApplication;
import com.share.sharead.base.BasePresenter;
import com.share.sharead.main.store.IChangeOrReGoodsViewer;
import com.share.sharead.main.store.bean.OrderInfo;
import com.share.sharead.main.store.iviewer.IConfirmGetGoodsViewer;
import com.share.sharead.main.store.iviewer.IGetOrderViewer;
import com.share.sharead.main.store.iviewer.IMyOrderViewer;
import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.BaseResponse;
import com.share.sharead.net.base.OnRequestListener;
import com.share.sharead.net.request.SimpleRequest;
import com.share.sharead.net.request.store.ChageOrReGoodsRequest;

import java.util.List;

public class StoreOrderPresenter extends BasePresenter {
    /**
     * Lazily created shared instance; the constructor is private, so getInstance is the only way
     * to obtain one.
     */
    private static StoreOrderPresenter storeOrderPresenter;

    public static StoreOrderPresenter getInstance() {
        if (storeOrderPresenter == null) {
            storeOrderPresenter = new StoreOrderPresenter();
        }
        return storeOrderPresenter;
    }

    private StoreOrderPresenter() {
    }

    public void getAllOrderList(final IGetOrderViewer viewer) {
        // Asks for page 1 with page_count 1000 in a single request; this method never requests
        // later pages.
        String url = "http://api.shopapp.example/index.php/?g=ApiHome&m=mall&a=quanbu_order&p=1&page_count=1000&uid=" + MyApplication.getInstance().getUserId_2();
        // OrderInfo.class tells the request manager which type to parse the content as; the
        // success callback then casts that content to a List.
        requestManager.sendRequest(new SimpleRequest(url),
                OrderInfo.class,
                new OnRequestListener() {
                    @Override
                    public void onRequestError(BaseRequest request, BaseResponse response) {
                        // Failures forward the response's code and message unchanged to the view's
                        // onError.
                        viewer.onError(response.getCode(), response.getMsg());
                    }

                    @Override
                    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                        // Because of erasure the cast checks only for List at run time; content
                        // that is not a List throws ClassCastException here, while element types
                        // are checked only when the elements are used.
                        viewer.onGetOrderInfos((List<OrderInfo>) response.getContent());
                    }
                });
    }

    /**
     * 获取未付款订单
     * @param viewer
     */
    public void getNoPayOrderList(final IGetOrderViewer viewer) {
        // Same flow as getAllOrderList, but with the stay_order action and no paging parameters.
        String url = "http://api.shopapp.example/index.php?g=ApiHome&m=Mall&a=stay_order&uid=" + MyApplication.getInstance().getUserId_2();
        requestManager.sendRequest(new SimpleRequest(url),
                OrderInfo.class,
                new OnRequestListener() {
                    @Override
                    public void onRequestError(BaseRequest request, BaseResponse response) {
                        viewer.onError(response.getCode(), response.getMsg());
                    }

                    @Override
                    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                        viewer.onGetOrderInfos((List<OrderInfo>) response.getContent());
                    }
                });
    }

    /**
     * 获取已支付订单
     * @param viewer
     */
    public void getPayCompleteList(String status,final IGetOrderViewer viewer) {
        // status is appended as given, so it must already be safe inside a query string; a null
        // status is sent as the literal text null.
        String url = "http://api.shopapp.example/index.php?g=ApiHome&m=Mall&a=received_order&uid=" + MyApplication.getInstance().getUserId_2()+"&status="+status;
        requestManager.sendRequest(new SimpleRequest(url),
                OrderInfo.class,
                new OnRequestListener() {
                    @Override
                    public void onRequestError(BaseRequest request, BaseResponse response) {
                        viewer.onError(response.getCode(), response.getMsg());
                    }

                    @Override
                    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                        viewer.onGetOrderInfos((List<OrderInfo>) response.getContent());
                    }
                });
    }

    public void comfirmGetGoods(String orderId, final IConfirmGetGoodsViewer viewer) {
        String url = "http://api.shopapp.example/index.php/?g=ApiHome&m=mall&a=confirm_goods&uid=" + MyApplication.getInstance().getUserId_2() + "&order_id=" + orderId;
        // No result class is passed, because success only notifies the view and the response
        // content is never read.
        requestManager.sendRequest(new SimpleRequest(url),
                null,
                new OnRequestListener() {
                    @Override
                    public void onRequestError(BaseRequest request, BaseResponse response) {
                        viewer.onError(response.getCode(), response.getMsg());
                    }

                    @Override
                    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                        viewer.onConfirmGetGoods();
                    }
                });
    }

    public void comfirmGetChangeGoods(String orderId, final IConfirmGetGoodsViewer viewer) {
        // Identical to comfirmGetGoods except for the return_goods_s action; success goes to the
        // same onConfirmGetGoods callback, so the view cannot tell the two apart by callback
        // alone.
        String url = "http://api.shopapp.example/index.php/?g=ApiHome&m=mall&a=return_goods_s&uid=" + MyApplication.getInstance().getUserId_2() + "&order_id=" + orderId;
        requestManager.sendRequest(new SimpleRequest(url),
                null,
                new OnRequestListener() {
                    @Override
                    public void onRequestError(BaseRequest request, BaseResponse response) {
                        viewer.onError(response.getCode(), response.getMsg());
                    }

                    @Override
                    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                        viewer.onConfirmGetGoods();
                    }
                });
    }

    public void applyReOrCh(String type, String orderId,String reason,final IChangeOrReGoodsViewer viewer) {
        // Unlike the other methods, the request is built by ChageOrReGoodsRequest from type,
        // orderId and reason, so that class decides the URL and parameters.
        requestManager.sendRequest(new ChageOrReGoodsRequest(type, orderId,reason),
                null ,
                new OnRequestListener() {
                    @Override
                    public void onRequestError(BaseRequest request, BaseResponse response) {
                        viewer.onError(response.getCode(), response.getMsg());
                    }

                    @Override
                    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                        viewer.onSuccess();
                    }
                });
    }

    public void inputReOrChLogisticsId(String orderId,String LogisticsId,final IMyOrderViewer viewer) {
        // Uri.encode escapes the logistics number so spaces, & or = inside it cannot break the
        // query string; for example AB 12&3 is sent as AB%2012%263.
        String url = "http://api.shopapp.example/index.php?g=ApiHome&m=mall&a=send_goods&uid=" + MyApplication.getInstance().getUserId_2() + "&order_id=" + orderId+"&logistics_s="+Uri.encode(LogisticsId);
        requestManager.sendRequest(new SimpleRequest(url),
                null,
                new OnRequestListener() {
                    @Override
                    public void onRequestError(BaseRequest request, BaseResponse response) {
                        viewer.onError(response.getCode(), response.getMsg());
                    }

                    @Override
                    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                        // The callback carries no data, so a view that needs the orderId must keep
                        // it itself.
                        viewer.onInputLogisticsId();
                    }
                });
    }
}
