/*
 * Sends merchant store requests (logo replacement, store details, account money and list, name
 * change, description change, audit status) through the inherited requestManager and hands each
 * outcome to a viewer passed into that call. Each public method builds one request, names the
 * class the response content is parsed into, and attaches an anonymous listener. The listener's
 * error branch calls the viewer's error method, and its success branch passes either the parsed
 * content or the response message. Query values are escaped with encodeQuery before being appended
 * to the endpoint URL. One shared instance is reached through getInstance, and the presenter keeps
 * no per-request state of its own.
 */
package com.share.sharead.merchant.presenter;

import com.share.sharead.base.BasePresenter;
import com.share.sharead.merchant.bean.AuditBean;
import com.share.sharead.merchant.bean.MoneyBean;
import com.share.sharead.merchant.bean.StoreDetailsBean;
import com.share.sharead.merchant.storeviewer.IChangeShopIntroduceViewer;
import com.share.sharead.merchant.storeviewer.IChangeShopNameViewer;
import com.share.sharead.merchant.storeviewer.IGetMoneyAndListViewer;
import com.share.sharead.merchant.storeviewer.IShopAuditStataViewer;
import com.share.sharead.merchant.storeviewer.IStoreDetailsViewer;
import com.share.sharead.merchant.storeviewer.IStoreViewer;
import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.BaseResponse;
import com.share.sharead.net.base.OnRequestListener;
import com.share.sharead.net.request.SimpleRequest;
import com.share.sharead.net.request.merchant.ReplaceLogoRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 商户类主持类
 */
public class StorePresenter extends BasePresenter{
    private static StorePresenter mInstance;
    /**
     * Creates the instance lazily on the first call and returns that same object on later calls.
     */
    public static StorePresenter getInstance(){
        if (mInstance == null){
            mInstance = new StorePresenter();
        }
        return mInstance;
    }
    /**
     * Form-encodes one query value so it cannot break the URL; for example "a b&c" becomes
     * "a+b%26c".
     */
    private static String encodeQuery(String value) {
        try {
            // String.valueOf turns a null argument into the text "null", so a null id is sent as
            // that literal instead of throwing.
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java platforms must support UTF-8, so this checked exception is rethrown unchecked
            // rather than declared on every caller.
            throw new IllegalStateException(e);
        }
    }
    //更换商铺logo
    public void replaceLogo(String uid,String store_logo,final IStoreViewer viewer){
        // ReplaceLogoRequest builds its own URL and parameters; the content is typed as String
        // because only the message is used.
        requestManager.sendRequest(new ReplaceLogoRequest(uid, store_logo), String.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(),response.getMsg());
            }
            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                // Success forwards the server's message text, not any parsed content.
                viewer.replaceLogo(response.getMsg());
            }
        });
    }
    //获取商户资料
    public void getStoreDetailsInfo(String uid,final IStoreDetailsViewer viewer){
        requestManager.sendRequest(new SimpleRequest("http://api.store-demo.example/index.php/ApiStoreHome/Index/storeSetShow?uid="+encodeQuery(uid)), StoreDetailsBean.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(),response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                // This cast holds only while the class passed to sendRequest above stays
                // StoreDetailsBean; changing one without the other throws ClassCastException here.
                viewer.getStoreDetails((StoreDetailsBean)response.getContent());
            }
        });
    }
    //获取金额及列表
    public void getMoneyInfo(String uid,final IGetMoneyAndListViewer viewer){
        requestManager.sendRequest(new SimpleRequest("http://api.store-demo.example/index.php/ApiStoreHome/Index/storeAccount?uid="+encodeQuery(uid)), MoneyBean.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(),response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                // The cast matches the MoneyBean class passed to sendRequest for this call.
                viewer.getMoneyInfo((MoneyBean)response.getContent());
            }
        });
    }
    //更改商铺名字
    public void changeShopName(String store_id,String store_name,final IChangeShopNameViewer viewer){
        // Both values are encoded, so a name containing spaces, '&' or non-ASCII text reaches the
        // server intact instead of splitting the query.
        requestManager.sendRequest(new SimpleRequest("http://api.store-demo.example/index.php/ApiStoreHome/Index/storeName?store_id="+encodeQuery(store_id)+"&store_name="+encodeQuery(store_name)), String.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(),response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.changeShopName(response.getMsg());
            }
        });
    }
    //更改商铺简介
    public void changeShopIntroduce(String uid,String store_explain,final IChangeShopIntroduceViewer viewer){
        // The description is keyed by uid, whereas the name change above is keyed by store_id.
        requestManager.sendRequest(new SimpleRequest("http://api.store-demo.example/index.php/ApiStoreHome/Index/storeExplain?uid="+encodeQuery(uid)+"&store_explain="+encodeQuery(store_explain)), String.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(),response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.changeShopIntroduce(response.getMsg());
            }
        });
    }
    //获取商铺审核状态
    public void getShopAuditState(String uid,final IShopAuditStataViewer viewer){
        requestManager.sendRequest(new SimpleRequest("http://api.store-demo.example/index.php/ApiStoreHome/Index/storeexamintstatus?uid="+encodeQuery(uid)), AuditBean.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                // Unlike the other methods, the error path calls onErrors and also passes the
                // content cast to AuditBean, so the viewer gets any parsed audit data along with
                // the code and message.
                viewer.onErrors(response.getCode(),response.getMsg(),(AuditBean)response.getContent());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                // On success only the message text is forwarded; the parsed AuditBean is not
                // passed on.
                viewer.getShopAuditStata(response.getMsg());
            }
        });
    }
}
