/*
 * Turns requests from the "my" screens into network calls and routes each answer back to a viewer
 * supplied by the caller. Every method builds a request, either a SimpleRequest from a
 * query-string URL or a dedicated request class, and hands it to the inherited requestManager with
 * the class the content should be parsed into. An anonymous OnRequestListener then casts the
 * parsed content and calls the matching success method, or forwards the response code and message
 * to the viewer. The presenter is one lazily created instance that stores no viewer itself; each
 * listener captures the viewer passed to its own call.
 */
package com.share.sharead.main.my.presenter;

import com.share.sharead.MyApplication;
import com.share.sharead.base.BasePresenter;
import com.share.sharead.main.my.bean.BlackBean;
import com.share.sharead.main.my.bean.CouponsInfo;
import com.share.sharead.main.my.bean.DynamicInfo;
import com.share.sharead.main.my.bean.MyDiamondInfo;
import com.share.sharead.main.my.bean.MyGoldInfo;
import com.share.sharead.main.my.bean.PackageContentBean;
import com.share.sharead.main.my.bean.PromoteBean;
import com.share.sharead.main.my.iviewer.IAddPromoteViewer;
import com.share.sharead.main.my.iviewer.IGetBlackViewer;
import com.share.sharead.main.my.iviewer.IGetMyDynamicViewer;
import com.share.sharead.main.my.iviewer.IGetMyRollViewer;
import com.share.sharead.main.my.iviewer.IGetMyTreasureViewer;
import com.share.sharead.main.my.iviewer.IGetWxTopUpViewer;
import com.share.sharead.main.my.iviewer.IPromoteVIewer;
import com.share.sharead.main.my.iviewer.MyCollectionGoodsViewer;
import com.share.sharead.main.store.bean.GoodsInfo;
import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.BaseResponse;
import com.share.sharead.net.base.OnRequestListener;
import com.share.sharead.net.request.SimpleRequest;
import com.share.sharead.net.request.my.CancleBlackRequest;
import com.share.sharead.net.request.my.GetBlackRequest;
import com.share.sharead.net.request.my.GetPackageContentRequest;
import com.share.sharead.net.request.my.GetPromoteRequest;
import com.share.sharead.net.request.my.SendPromoteRequest;
import com.share.sharead.net.request.store.GetWxTopUpInfoRequest;

import java.util.List;

import org.json.JSONObject;

public class MyPresenter extends BasePresenter {
    /**
     * The single shared instance. It stays null until getInstance is first called.
     */
    private static MyPresenter storeOrderPresenter;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     * Because the constructor is private, this method is the only way to obtain one.
     */
    public static MyPresenter getInstance() {
        if (storeOrderPresenter == null) {
            storeOrderPresenter = new MyPresenter();
        }
        return storeOrderPresenter;
    }

    private MyPresenter() {
    }
    /**
     * 获取我的钻石
     */
    public void getMyDiamond(final IGetMyTreasureViewer viewer){
        // The page is fixed at p=1 with page_count=1000, so one call asks for a single large first
        // page and there is no paging. The uid is read from MyApplication each time the method
        // runs.
        String url = "http://api.shop.example/index.php/?g=ApiHome&m=mall&a=my_balance&p=1&page_count=1000&uid=" + MyApplication.getInstance().getUserId_2();
        SimpleRequest request = new SimpleRequest(url);
        // MyDiamondInfo.class tells the request manager what to parse the content into. The
        // success branch relies on that same type.
        requestManager.sendRequest(request, MyDiamondInfo.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest baseRequest, BaseResponse baseResponse) {
                // Forwards the response's code and message unchanged. onError comes from
                // BaseIViewer, because IGetMyTreasureViewer itself declares only the success
                // callbacks.
                viewer.onError(baseResponse.getCode(),baseResponse.getMsg());
            }
            @Override
            public void onRequestSuccessful(BaseRequest baseRequest, BaseResponse baseResponse) {
                // The cast holds only if the content was parsed as the MyDiamondInfo requested
                // above. Any other type would throw ClassCastException inside the callback.
                MyDiamondInfo myDiamondInfo = (MyDiamondInfo)baseResponse.getContent();
                viewer.onGetMyDiamond(myDiamondInfo);
            }
        });
    }
    /**
     * 获取我的金币
     */
    public void getMyGold(final IGetMyTreasureViewer viewer){
        // Same shape as getMyDiamond, but the action is my_gold and the result is parsed as
        // MyGoldInfo.
        String url = "http://api.shop.example/index.php/?g=ApiHome&m=mall&a=my_gold&p=1&page_count=1000&uid=" + MyApplication.getInstance().getUserId_2();
        SimpleRequest request = new SimpleRequest(url);
        requestManager.sendRequest(request, MyGoldInfo.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest baseRequest, BaseResponse baseResponse) {
                viewer.onError(baseResponse.getCode(),baseResponse.getMsg());
            }
            @Override
            public void onRequestSuccessful(BaseRequest baseRequest, BaseResponse baseResponse) {
                // The cast matches the MyGoldInfo.class passed to sendRequest.
                MyGoldInfo myGoldInfo = (MyGoldInfo)baseResponse.getContent();
                viewer.onGetMyGold(myGoldInfo);
            }
        });
    }
    /**
     * 金币兑换钻石
     */
    public void changeGoldToDiamond(String gold_number, final IGetMyTreasureViewer viewer){
        // gold_number is concatenated as given, with no validation or URL encoding here. The
        // caller must pass a plain value, for example "100", which produces "&gold_number=100".
        String url = "http://api.shop.example/index.php/?g=ApiHome&m=mall&a=gold_exchange&uid=" + MyApplication.getInstance().getUserId_2()+"&gold_number="+gold_number;
        SimpleRequest request = new SimpleRequest(url);
        // Passing null asks for no content type. Only the outcome matters, so the success branch
        // reads nothing from the response.
        requestManager.sendRequest(request, null, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest baseRequest, BaseResponse baseResponse) {
                viewer.onError(baseResponse.getCode(),baseResponse.getMsg());
            }
            @Override
            public void onRequestSuccessful(BaseRequest baseRequest, BaseResponse baseResponse) {
                // Success reaches the viewer with no data, so the viewer must request the balances
                // again to see the new amounts.
                viewer.onGoldToDiamond();
            }
        });
    }
    /**
     * 获取商品的优惠券
     */
    public void getGoodsCoupons(String gid,final IGetMyRollViewer viewer){
        // Both uid and the caller's gid are appended raw after the fixed first-page parameters.
        String url = "http://api.shop.example/index.php/?g=ApiHome&m=mall&a=goodscoupons&p=1&page_count=1000&uid=" + MyApplication.getInstance().getUserId_2()+"&gid="+gid;
        SimpleRequest request = new SimpleRequest(url);
        requestManager.sendRequest(request, CouponsInfo.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest baseRequest, BaseResponse baseResponse) {
                viewer.onError(baseResponse.getCode(),baseResponse.getMsg());
            }
            @Override
            public void onRequestSuccessful(BaseRequest baseRequest, BaseResponse baseResponse) {
                // A single class, CouponsInfo, is passed to sendRequest, yet the content is cast
                // to a List. The cast is unchecked, so a mismatch only shows up when the viewer
                // reads an element.
                viewer.onGetMyRoll((List<CouponsInfo>)baseResponse.getContent());
            }
        });
    }
    /**
     * 获取我的优惠券
     */
    public void getMyRollList(String gid,final IGetMyRollViewer viewer){
        // Same flow as getGoodsCoupons but with the my_coupons action. Both methods feed
        // onGetMyRoll, so a viewer that issues both has to track for itself which request
        // answered.
        String url = "http://api.shop.example/index.php/?g=ApiHome&m=mall&a=my_coupons&p=1&page_count=1000&uid=" + MyApplication.getInstance().getUserId_2()+"&gid="+gid;
        SimpleRequest request = new SimpleRequest(url);
        requestManager.sendRequest(request, CouponsInfo.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest baseRequest, BaseResponse baseResponse) {
                viewer.onError(baseResponse.getCode(),baseResponse.getMsg());
            }
            @Override
            public void onRequestSuccessful(BaseRequest baseRequest, BaseResponse baseResponse) {
                viewer.onGetMyRoll((List<CouponsInfo>)baseResponse.getContent());
            }
        });
    }
    /**
     * 我的动态
     */
    public void getMyDynamicList(final IGetMyDynamicViewer viewer){
        // Targets the circle module rather than mall, using the same fixed first page of up to
        // 1000 entries.
        String urlzx = "http://api.shop.example/index.php?g=ApiHome&m=circle&a=my_dynamic&p=1&page_count=1000&uid=" + MyApplication.getInstance().getUserId_2();
        SimpleRequest request = new SimpleRequest(urlzx);
        requestManager.sendRequest(request, DynamicInfo.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest baseRequest, BaseResponse baseResponse) {
                viewer.onError(baseResponse.getCode(),baseResponse.getMsg());
            }
            @Override
            public void onRequestSuccessful(BaseRequest baseRequest, BaseResponse baseResponse) {
                // Unchecked cast of the parsed content to a DynamicInfo list.
                viewer.onGetMyDynamic((List<DynamicInfo>)baseResponse.getContent());
            }
        });
    }


    /**
     * 获取我收藏的商品列表
     */
    public void getMyCollectGoodsList(final MyCollectionGoodsViewer viewer){
        // Requests the current user's collected goods as one fixed page of up to 1000 entries.
        String url = "http://api.shop.example/index.php/?g=ApiHome&m=mall&a=collection_goods_list&P=1&page_count=1000&uid=" + MyApplication.getInstance().getUserId_2();
        SimpleRequest request = new SimpleRequest(url);
        requestManager.sendRequest(request, GoodsInfo.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest baseRequest, BaseResponse baseResponse) {
                viewer.onError(baseResponse.getCode(),baseResponse.getMsg());
            }
            @Override
            public void onRequestSuccessful(BaseRequest baseRequest, BaseResponse baseResponse) {
                // Unchecked cast of the parsed content to a GoodsInfo list.
                viewer.onGetGoods((List<GoodsInfo>)baseResponse.getContent());
            }
        });
    }
    /**
     * 收藏商品
     */
    public void collectionGoods(final String id,final MyCollectionGoodsViewer viewer){
        // The goods id is sent under the shop_id parameter, and the uid follows it.
        String url = "http://api.shop.example/index.php?g=ApiHome&m=Mall&a=collection_goods&shop_id="+id+"&uid=" + MyApplication.getInstance().getUserId_2();
        SimpleRequest request = new SimpleRequest(url);
        // GoodsInfo.class is requested, but the success branch never reads the parsed content.
        requestManager.sendRequest(request, GoodsInfo.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest baseRequest, BaseResponse baseResponse) {
                viewer.onError(baseResponse.getCode(),baseResponse.getMsg());
            }
            @Override
            public void onRequestSuccessful(BaseRequest baseRequest, BaseResponse baseResponse) {
                // Reports the id captured from the call, not any data from the response. The
                // viewer can therefore mark that exact item as collected.
                viewer.onCollection(id);
            }
        });
    }

    /**
     * 获取微信充值信息
     */
    public void getWxTopUpInfo(String money ,final IGetWxTopUpViewer viewer){
        // The dedicated request is built from money alone; this method adds no uid.
        GetWxTopUpInfoRequest request = new GetWxTopUpInfoRequest(money);
        requestManager.sendRequest(request, JSONObject.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest baseRequest, BaseResponse baseResponse) {
                viewer.onError(baseResponse.getCode(),baseResponse.getMsg());
            }
            @Override
            public void onRequestSuccessful(BaseRequest baseRequest, BaseResponse baseResponse) {
                // The cast matches the JSONObject.class requested, so the viewer gets the content
                // as parsed.
                viewer.onGetWxTopUpInfo((JSONObject) baseResponse.getContent());
            }
        });
    }

    /**
     *获取推广申请列表
     */
    public void getPromoteList(String currentPager,String pageSize,final IPromoteVIewer viewer){
        // The request is built from the value of getUserId_2() and currentPager.
        GetPromoteRequest request = new GetPromoteRequest(MyApplication.getInstance().getUserId_2(), currentPager);
        requestManager.sendRequest(request, PromoteBean.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest baseRequest, BaseResponse baseResponse) {
                viewer.onError(baseResponse.getCode(),baseResponse.getMsg());
            }
            @Override
            public void onRequestSuccessful(BaseRequest baseRequest, BaseResponse baseResponse) {
                // Unchecked cast of the parsed content to a PromoteBean list.
                viewer.getPromoteSuccess((List<PromoteBean>)baseResponse.getContent());
            }
        });
    }

    /**
     *获取礼包内容
     */
    public void getPackageContent(String code,String type,final IAddPromoteViewer viewer){
        // code and type are passed to the request in that order, so swapping the arguments changes
        // what is sent.
        GetPackageContentRequest request = new GetPackageContentRequest(code,type);
        requestManager.sendRequest(request, PackageContentBean.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest baseRequest, BaseResponse baseResponse) {
                viewer.onError(baseResponse.getCode(),baseResponse.getMsg());
            }
            @Override
            public void onRequestSuccessful(BaseRequest baseRequest, BaseResponse baseResponse) {
                // The cast matches the PackageContentBean.class requested above.
                viewer.getPackageContentSuccess((PackageContentBean) baseResponse.getContent());
            }
        });
    }
    /**
     * 申请推广
     */
    public void sendPromote(String field1,String field2,String field3,String field4,String field5,String field6,
                            String field7,String field8,String field9,final IAddPromoteViewer viewer){
        // The nine values go to SendPromoteRequest in the same order they arrive. The caller's
        // argument order must therefore match the constructor's parameter order.
        SendPromoteRequest request = new SendPromoteRequest(field1,field2,field3,field4,field5,field6,field7,field8,field9);
        requestManager.sendRequest(request, JSONObject.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest baseRequest, BaseResponse baseResponse) {
                // Errors go to sendPromoteError rather than onError. A screen can then handle a
                // failed submission apart from a failed getPackageContent, since both report to
                // the same viewer type.
                viewer.sendPromoteError(baseResponse.getCode(),baseResponse.getMsg());
            }
            @Override
            public void onRequestSuccessful(BaseRequest baseRequest, BaseResponse baseResponse) {
                // Guards the cast: a JSONObject is passed through, while null or any other content
                // type becomes null. For example, if the content arrives as a String, the viewer
                // still gets sendPromoteSuccess, but with null.
                if (baseResponse.getContent() instanceof JSONObject) {
                    viewer.sendPromoteSuccess((JSONObject) baseResponse.getContent());
                } else {
                    viewer.sendPromoteSuccess(null);
                }
            }
        });
    }

    /**
     * 获取黑名单
     */
    public void getBlackList(String uid,final IGetBlackViewer viewer){
        // Unlike the URL-based methods, the uid here comes from the caller and is not read from
        // MyApplication.
        GetBlackRequest request = new GetBlackRequest(uid);
        requestManager.sendRequest(request, BlackBean.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest baseRequest, BaseResponse baseResponse) {
                viewer.onError(baseResponse.getCode(),baseResponse.getMsg());
            }
            @Override
            public void onRequestSuccessful(BaseRequest baseRequest, BaseResponse baseResponse) {
                // Unchecked cast of the parsed content to a BlackBean list.
                viewer.getBlackSuccess((List<BlackBean>)baseResponse.getContent());
            }
        });
    }
    /**
     * 取消黑名单
     */

    public void cancleBlack(String uid,String inv_code_phone, final IGetBlackViewer viewer){
        CancleBlackRequest request = new CancleBlackRequest(uid,inv_code_phone);
        // String.class is requested, but the success branch uses only the response message.
        requestManager.sendRequest(request, String.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest baseRequest, BaseResponse baseResponse) {
                viewer.onError(baseResponse.getCode(),baseResponse.getMsg());
            }
            @Override
            public void onRequestSuccessful(BaseRequest baseRequest, BaseResponse baseResponse) {
                // Hands the viewer the response message, not the inv_code_phone that was sent. A
                // viewer that needs to know which entry was removed must keep that value itself.
                viewer.cancleBlackSuccess(baseResponse.getMsg());
            }
        });
    }
}
