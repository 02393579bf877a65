/*
 * Gives store screens one shared entry point for the mall HTTP API, covering goods, shops, cart,
 * orders, payment and addresses. Each public method builds a request and hands it to the inherited
 * requestManager along with the class the response content should be parsed as. The request is
 * either a SimpleRequest whose URL has query values concatenated in, or a dedicated request
 * object. An anonymous OnRequestListener routes the outcome back to the caller's viewer: failures
 * go to onError with the response code and message, and success goes to a viewer-specific callback
 * with the content cast to the matching type. Results arrive only through these callbacks, never
 * as return values. The only state is the singleton instance and a banner list which, when
 * non-null, answers banner requests without touching the network.
 */
package com.share.sharead.main.store.presenter;

import com.share.sharead.MyApplication;
import com.share.sharead.base.BasePresenter;
import com.share.sharead.base.ISimpleViewer;
import com.share.sharead.main.store.bean.AddressInfo;
import com.share.sharead.main.store.bean.ConfirmOrderInfo;
import com.share.sharead.main.store.bean.GoodsBannerInfo;
import com.share.sharead.main.store.bean.GoodsDetailInfo;
import com.share.sharead.main.store.bean.GoodsInfo;
import com.share.sharead.main.store.bean.GoodsTypeInfo;
import com.share.sharead.main.store.bean.OrderDetailInfo;
import com.share.sharead.main.store.bean.OrderPayInfo;
import com.share.sharead.main.store.bean.PayResultInfo;
import com.share.sharead.main.store.bean.ShopCarInfo;
import com.share.sharead.main.store.bean.StoreDateilInfo;
import com.share.sharead.main.store.bean.StoreSimpleInfo;
import com.share.sharead.main.store.iviewer.IAddressManagerViewer;
import com.share.sharead.main.store.iviewer.IConfirmOrderViewer;
import com.share.sharead.main.store.iviewer.IGetGoodsBannerViewer;
import com.share.sharead.main.store.iviewer.IGetGoodsTypeViewer;
import com.share.sharead.main.store.iviewer.IGetGoodsViewer;
import com.share.sharead.main.store.iviewer.IGetStoreStreetViewer;
import com.share.sharead.main.store.iviewer.IGoodsDetailViewer;
import com.share.sharead.main.store.iviewer.IOrderCancelViewer;
import com.share.sharead.main.store.iviewer.IOrderDetailViewer;
import com.share.sharead.main.store.iviewer.IOrderPayViewer;
import com.share.sharead.main.store.iviewer.IPayResultViewer;
import com.share.sharead.main.store.iviewer.IShopCarEditViewer;
import com.share.sharead.main.store.iviewer.IShopCarViewer;
import com.share.sharead.main.store.iviewer.IStoreDetailViewer;
import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.BaseResponse;
import com.share.sharead.net.base.OnRequestListener;
import com.share.sharead.net.request.SimpleRequest;
import com.share.sharead.net.request.store.AddAddressRequest;
import com.share.sharead.net.request.store.AddShopCarRequest;
import com.share.sharead.net.request.store.GetConfirmOrderRequest;
import com.share.sharead.net.request.store.GetGoodsListRequest;
import com.share.sharead.net.request.store.GetWxPayInfoRequest;

import java.util.List;

import org.json.JSONObject;

/**
 * Extends BasePresenter to get the requestManager field that every method here uses to send its
 * request, so this class only builds requests and wires callbacks.
 */
public class StorePresenter extends BasePresenter {

    /**
     * Holds the single shared instance; it stays null until getInstance is first called.
     */
    private static StorePresenter storePresenter;
    /**
     * When non-null, getGoodsBanner answers from this list instead of sending a request.
     */
    private List<GoodsBannerInfo> goodsBannerInfos;

    /**
     * Lazily creates the instance on the first call, and every later call returns that same
     * object, so callers reach the presenter only through this method.
     */
    public static StorePresenter getInstance() {
        if (storePresenter == null) {
            storePresenter = new StorePresenter();
        }
        return storePresenter;
    }

    /**
     * Private so that getInstance is the only way to obtain a presenter.
     */
    private StorePresenter() {
    }

    //获取商品类型
    public void getGoodsType(final IGetGoodsTypeViewer viewer) {
        // The home goods-type endpoint takes no caller parameters, so the URL is a fixed string.
        SimpleRequest simpleRequest = new SimpleRequest("http://api.store.example/index.php?g=ApiHome&m=Mall&a=home_index_type");
        requestManager.sendRequest(simpleRequest, GoodsTypeInfo.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                // The content is cast to a raw List, so the element type is not checked here. The
                // GoodsTypeInfo class given to sendRequest is what the viewer should expect each
                // element to be, and changing one without the other breaks the viewer.
                viewer.onGetGoodsType((List) response.getContent());
            }
        });
    }

    //获取轮播图
    public void getGoodsBanner(final IGetGoodsBannerViewer viewer) {
        // With a cached list present, the viewer is called synchronously before this method
        // returns and no onError can occur. Without one, the callback comes later from the request
        // listener.
        if (goodsBannerInfos != null) {
            viewer.onGetGoodsBanner(goodsBannerInfos);
            return;
        }
        SimpleRequest simpleRequest = new SimpleRequest("http://api.store.example/index.php?g=ApiHome&m=Mall&a=home_inde_banner");
        requestManager.sendRequest(simpleRequest, GoodsBannerInfo.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.onGetGoodsBanner((List) response.getContent());
            }
        });
    }

    //获取商品
    public void getGoods(String typeId, final int page, final IGetGoodsViewer viewer) {
        // The page number is sent as a string and the page size is fixed at "10". For example,
        // page 2 sends "2" and "10", and a caller cannot ask for a different size.
        GetGoodsListRequest request = new GetGoodsListRequest(typeId, String.valueOf(page), "10");
        requestManager.sendRequest(request, GoodsInfo.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.onGetGoods((List) response.getContent());
            }
        });
    }

    //获取商品详情
    public void getGoodsDetail(String goodsId, final IGoodsDetailViewer viewer) {
        // The goods id and the user id from MyApplication are concatenated into the query string
        // as they are. The user id is read when the URL is built, not when the response arrives.
        SimpleRequest simpleRequest = new SimpleRequest("http://api.store.example/index.php?g=ApiHome&m=mall&a=goods_detail&id="
                + goodsId + "&uid=" + MyApplication.getInstance().getUserId_2());
        requestManager.sendRequest(simpleRequest, GoodsDetailInfo.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                // The single-object cast matches the GoodsDetailInfo class passed to sendRequest;
                // a list response here would throw ClassCastException.
                viewer.onGetGoodsDetail((GoodsDetailInfo) response.getContent());
            }
        });
    }

    //获取商街
    public void getStoreStreet(final IGetStoreStreetViewer viewer) {
        SimpleRequest simpleRequest = new SimpleRequest("http://api.store.example/index.php/?g=ApiHome&m=mall&a=store_list");
        requestManager.sendRequest(simpleRequest, StoreSimpleInfo.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.onGetStoreStreet((List) response.getContent());
            }
        });
    }

    //商品收藏
    public void collectionGoods(String shopId, final IGoodsDetailViewer viewer) {
        SimpleRequest simpleRequest = new SimpleRequest("http://api.store.example/index.php?g=ApiHome&m=Mall&a=collection_goods&shop_id="
                + shopId + "&uid=" + MyApplication.getInstance().getUserId_2());
        // The response is parsed as GoodsInfo, but the success branch only signals onCollection
        // and discards the content.
        requestManager.sendRequest(simpleRequest, GoodsInfo.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.onCollection();
            }
        });
    }

    //加入购物车或直接购买
    public void addShoppingCar(String goodsId, final boolean isBuy, final IGoodsDetailViewer viewer) {
        // isBuy goes into the request and is also captured for the callback, so the viewer can
        // tell a direct purchase from a plain add-to-cart when the reply comes back.
        AddShopCarRequest request = new AddShopCarRequest(goodsId, isBuy);
        requestManager.sendRequest(request, String.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                // The content was requested as String.class, and that string is handed to the
                // viewer together with the original isBuy flag.
                viewer.onAddCar(isBuy, (String) response.getContent());
            }
        });
    }

    //获取确认订单信息
    public void getConfirmOrderInfo(String goodsId, String shopCarId, final IConfirmOrderViewer viewer) {
        // Both the goods id and the cart id are forwarded to GetConfirmOrderRequest, which decides
        // how they are sent; the result is a single ConfirmOrderInfo.
        GetConfirmOrderRequest request = new GetConfirmOrderRequest(goodsId, shopCarId);
        requestManager.sendRequest(request, ConfirmOrderInfo.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.onGetConfirmOrderInfo((ConfirmOrderInfo) response.getContent());
            }
        });
    }

    //修改购物车商品数量
    public void editShoppingCar(final String id, final String type, final IShopCarEditViewer viewer) {
        // type is appended as a raw query value, and its meaning is defined by the server
        // endpoint, not by this method.
        String url = "http://api.store.example/index.php?g=ApiHome&m=Mall&a=edit_shopcar&id=" + id + "&uid="
                + MyApplication.getInstance().getUserId_2() + "&type=" + type;
        SimpleRequest request = new SimpleRequest(url);
        requestManager.sendRequest(request, String.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                // The response content is ignored. The captured id and type are echoed back so the
                // viewer can update the matching cart row without a reload.
                viewer.onEditCount(id, type);
            }
        });
    }

    //订单结算
    public void submitOrder(String addressId, String shopCarId, final IConfirmOrderViewer viewer) {
        // Creates the order from an address id and a cart id together with the current user id.
        // The string content on success is passed straight to onSubmitOrder.
        String url = "http://api.store.example/index.php?g=ApiHome&m=mall&a=add_order&uid="
                + MyApplication.getInstance().getUserId_2() + "&" +
                "address_id=" + addressId + "&" +
                "shopcar_id=" + shopCarId;
        SimpleRequest request = new SimpleRequest(url);
        requestManager.sendRequest(request, String.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.onSubmitOrder((String) response.getContent());
            }
        });
    }

    /**
     * Loads order data for the payment screen from the order_detail endpoint, parsed as a single
     * OrderPayInfo.
     */
    public void getOrderPayInfo(String orderId, final IOrderPayViewer viewer) {
        String url = "http://api.store.example/index.php?g=ApiHome&m=mall&a=order_detail&uid="
                + MyApplication.getInstance().getUserId_2() + "&id=" + orderId;
        SimpleRequest request = new SimpleRequest(url);
        requestManager.sendRequest(request, OrderPayInfo.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.onGetOrderPayInfo((OrderPayInfo) response.getContent());
            }
        });
    }

    /**
     * Sends the new address id for the order. The response is parsed as OrderPayInfo, but only its
     * success matters to the viewer.
     */
    public void changeOrderAddress(String orderId, String addressId, final IOrderPayViewer viewer) {
        String url = "http://api.store.example/index.php?g=ApiHome&m=mall&a=edit_order_address&uid="
                + MyApplication.getInstance().getUserId_2() + "&id=" + orderId + "&address_id=" + addressId;
        SimpleRequest request = new SimpleRequest(url);
        requestManager.sendRequest(request, OrderPayInfo.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                // No data is passed on, so a viewer that needs the updated order must call
                // getOrderPayInfo again.
                viewer.onAddressChanged();
            }
        });
    }

    /**
     * Fetches shipping-side order details from the send_goods_detail endpoint, parsed as
     * OrderDetailInfo.
     */
    public void getOrderDetail(String orderId, final IOrderDetailViewer viewer) {
        String url = "http://api.store.example/index.php?g=ApiHome&m=Mall&a=send_goods_detail&uid="
                + MyApplication.getInstance().getUserId_2() + "&id=" + orderId;
        SimpleRequest request = new SimpleRequest(url);
        requestManager.sendRequest(request, OrderDetailInfo.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.onGetOrderInfo((OrderDetailInfo) response.getContent());
            }
        });
    }

    /**
     * Loads the purchase result for an order, parsed as a single PayResultInfo.
     */
    public void getPayResultInfo(String orderId, final IPayResultViewer viewer) {
        String url = "http://api.store.example/index.php?g=ApiHome&m=mall&a=buy_result&uid="
                + MyApplication.getInstance().getUserId_2() + "&id=" + orderId;
        SimpleRequest request = new SimpleRequest(url);
        requestManager.sendRequest(request, PayResultInfo.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.onGetResultInfo((PayResultInfo) response.getContent());
            }
        });
    }

    /**
     * All payment fields, including the integer type, are passed to GetWxPayInfoRequest unchanged,
     * and the reply is requested as a JSONObject.
     */
    public void getWxPayInfo(String orderNo, String subject, String price, String phoneInfo,
                             final int type, final IOrderPayViewer viewer) {
        GetWxPayInfoRequest request = new GetWxPayInfoRequest(orderNo, subject, price, phoneInfo, type);
        requestManager.sendRequest(request, JSONObject.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                // instanceof is false for null as well as for any non-JSONObject content. In both
                // of those cases onPay receives null, so the viewer must handle a null argument on
                // the success path.
                if (response.getContent() instanceof JSONObject) {
                    viewer.onPay((JSONObject) response.getContent());
                } else {
                    viewer.onPay(null);
                }
            }
        });
    }

    /**
     * The id is captured as final because both listener branches report it back to the viewer.
     */
    public void cancelOrderInfo(final String id, final IOrderCancelViewer viewer) {
        String url = "http://api.store.example/index.php?g=ApiHome&m=Mall&a=order_delete&uid="
                + MyApplication.getInstance().getUserId_2() + "&id=" + id;
        SimpleRequest request = new SimpleRequest(url);
        requestManager.sendRequest(request, OrderPayInfo.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                // A failed request is reported through onCancel with the same id, exactly like
                // success, so the viewer receives no error code or message for this call.
                viewer.onCancel(id);
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.onCancel(id);
            }
        });
    }

    /**
     * Lists the current user's saved addresses from the NewAddress module as a raw List of
     * AddressInfo.
     */
    public void getAddressList(final IAddressManagerViewer viewer) {
        String url = "http://api.store.example/index.php?g=ApiHome&m=NewAddress&a=listaddress&uid="
                + MyApplication.getInstance().getUserId_2();
        SimpleRequest request = new SimpleRequest(url);
        requestManager.sendRequest(request, AddressInfo.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.onGetAddressList((List) response.getContent());
            }
        });
    }

    /**
     * Marks an address as the default; on success the captured id is echoed so the viewer can
     * update that entry in place.
     */
    public void setDefaultAddress(final String id, final IAddressManagerViewer viewer) {
        String url = "http://api.store.example/index.php?g=ApiHome&m=NewAddress&a=defaultaddress&id=" + id + "&uid="
                + MyApplication.getInstance().getUserId_2();
        SimpleRequest request = new SimpleRequest(url);
        requestManager.sendRequest(request, AddressInfo.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                // Only the id is returned; the AddressInfo content parsed from the response is not
                // used.
                viewer.onDefault(id);
            }
        });
    }

    /**
     * Deletes an address by id, reporting the removed id back to the viewer on success so it can
     * drop that row.
     */
    public void deleteAddress(final String id, final IAddressManagerViewer viewer) {
        String url = "http://api.store.example/index.php?g=ApiHome&m=NewAddress&a=listdeladdress&id=" + id + "&uid="
                + MyApplication.getInstance().getUserId_2();
        SimpleRequest request = new SimpleRequest(url);
        requestManager.sendRequest(request, AddressInfo.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.onDetele(id);
            }
        });
    }

    /**
     * The phone is passed as three separate strings (mobileFront, mobileBack, mobile) along with
     * the city name and city id; AddAddressRequest decides how they are combined.
     */
    public void addAddress(String name, String mobileFront, String mobileBack, String mobile,
                           String address, String choiceCity, String choiceCityId, final ISimpleViewer viewer) {
        AddAddressRequest request = new AddAddressRequest(name, mobileFront, mobileBack, mobile, address, choiceCity, choiceCityId);
        // A null result class is passed, so the content's type is whatever requestManager produces
        // without a target class.
        requestManager.sendRequest(request, null, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                // The content is forwarded uncast to the generic ISimpleViewer callback, leaving
                // its interpretation to the viewer.
                viewer.onSuccessed(response.getContent());
            }
        });
    }

    /**
     * Fetches the current user's cart and delivers it as a raw List expected to hold ShopCarInfo
     * entries.
     */
    public void getShopCarList(final IShopCarViewer viewer) {
        String url = "http://api.store.example/index.php?g=ApiHome&m=mall&a=shopcar_list&uid="
                + MyApplication.getInstance().getUserId_2();
        SimpleRequest request = new SimpleRequest(url);
        requestManager.sendRequest(request, ShopCarInfo.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.onGetShopCarList((List) response.getContent());
            }
        });
    }

    public void getStoreDetail(String id, String typeId, final IStoreDetailViewer viewer) {
        // P=1 and page_count=1000 are fixed in the URL, so callers cannot page through a shop's
        // goods; only the shop id and type id vary.
        String url = "http://api.store.example/index.php?g=ApiHome&m=mall&a=store_detail&P=1&page_count=1000&id=" + id
                + "&type_id=" + typeId;
        SimpleRequest request = new SimpleRequest(url);
        requestManager.sendRequest(request, StoreDateilInfo.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                // The result is a single StoreDateilInfo object, delivered through the detail
                // viewer's onGetStoreStreet callback.
                viewer.onGetStoreStreet((StoreDateilInfo) response.getContent());
            }
        });

    }

}
