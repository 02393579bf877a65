/*
 * Shows one store item's detail page in a WebView and offers actions on it. An intent with an item
 * id loads the hosted page for that id, asks StorePresenter for the item's data and keeps the
 * share button and options bar. An intent with only a URL just loads that page and hides share and
 * the options bar. Results come back through the IGoodsDetailViewer callbacks: onGetGoodsDetail
 * stores detailInfo and sets the collect view, onCollection flips it, and onAddCar opens order
 * confirmation or shows a toast.
 */
package com.share.sharead.main.store;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.common.ShareBean;
import com.share.sharead.common.ShareMenuActivity;
import com.share.sharead.database.UserTable;
import com.share.sharead.main.msg.ChatActivity;
import com.share.sharead.main.store.bean.GoodsDetailInfo;
import com.share.sharead.main.store.iviewer.IGoodsDetailViewer;
import com.share.sharead.main.store.presenter.StorePresenter;
import com.share.sharead.model.UserModel;
import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.BaseResponse;
import com.share.sharead.net.base.OnRequestListener;
import com.share.sharead.net.base.RequestManager;
import com.share.sharead.net.request.GetUserInfoReqeust;

/**
 * 商品详情
 */
public class GoodsDetailActivity extends BaseActivity implements IGoodsDetailViewer {

    /**
     * Builds the intent for id mode; onCreate uses this extra whenever it is non-empty.
     */
    public static Intent getGotoIntent(Context context, String goodsId) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("goods_id", goodsId);
        return intent;
    }

    /**
     * Builds the intent for plain URL mode, where the page shows without the share button or
     * options bar.
     */
    public static Intent getGotoWebIntent(Context context, String goodsUrl) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("goods_url", goodsUrl);
        return intent;
    }

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    WebView wvGoodsDetail;
    ImageButton ibBack;
    ImageButton ibShare;
    TextView tvService;
    TextView tvShoppingCar;
    TextView tvCollect;
    TextView tvAddGoods;
    TextView tvBuy;

    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }

    /**
     * Assigned only in the id branch of onCreate, so it stays null in URL mode.
     */
    private StorePresenter storePresenter;
    /**
     * Null until the presenter answers; share and service taps do nothing while it is null.
     */
    private GoodsDetailInfo detailInfo;

    private String goodsId;
    private String goodsUrl;

    LinearLayout llOption;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on API level 22 and above: it makes the status bar transparent and removes
        // padding from the content root.
        if (Build.VERSION.SDK_INT > 21) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.transparent));
            getWindow().getDecorView().findViewById(android.R.id.content).setPadding(0, 0, 0, 0);
        }
        setContentView(R.layout.activity_goods_detail);
        ButterKnife.bind(this);
        goodsId = getIntent().getStringExtra("goods_id");
        goodsUrl = getIntent().getStringExtra("goods_url");
        // With neither extra there is nothing to show, so the activity closes; the return skips
        // the WebView setup below.
        if (TextUtils.isEmpty(goodsId) && TextUtils.isEmpty(goodsUrl)) {
            finish();
            return;
        }
        // JavaScript, DOM storage and app cache are turned on before any load, so they apply from
        // the first page.
        wvGoodsDetail.getSettings().setJavaScriptEnabled(true);
        wvGoodsDetail.getSettings().setAppCacheEnabled(true);
        wvGoodsDetail.getSettings().setDomStorageEnabled(true);
        wvGoodsDetail.setWebChromeClient(new WebChromeClient());
        wvGoodsDetail.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL certificate error cancels that load rather than proceeding, so the page
                // does not display.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        wvGoodsDetail.getSettings().setUseWideViewPort(true);
        wvGoodsDetail.getSettings().setLoadsImagesAutomatically(true);
        // The id wins when both extras are set. For example, id "42" together with a URL loads the
        // GHshare page with id=42 and ignores the URL.
        if (TextUtils.isEmpty(goodsId)) {
            wvGoodsDetail.loadUrl(goodsUrl);
            ibShare.setVisibility(View.GONE);
            llOption.setVisibility(View.GONE);
        } else {
            wvGoodsDetail.loadUrl("http://api.store.example/scattered/GHshare.html?id=" + goodsId);
            storePresenter = StorePresenter.getInstance();
            storePresenter.getGoodsDetail(goodsId, this);
        }
    }

    /**
     * Handles clicks forwarded by the binding class, choosing by view id; an unlisted id does
     * nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.ib_share:
                // Sharing needs detailInfo for the id and description, so a tap before
                // onGetGoodsDetail arrives is ignored.
                if (detailInfo == null) {
                    break;
                }
                Intent shareMenu = new Intent(GoodsDetailActivity.this, ShareMenuActivity.class);
                ShareBean bean = new ShareBean();
                bean.setUrl("http://api.store.example/scattered/GHshare.html?id=" + detailInfo.getId());
                // Uses the item's first image URL (image type 1) when it has any images, otherwise
                // the launcher icon resource (type 2).
                if (detailInfo.getImages() != null && detailInfo.getImages().size() > 0) {
                    bean.setImgType(1);
                    bean.setImgUrl(detailInfo.getImages().get(0));
                } else {
                    bean.setImgType(2);
                    bean.setImgResource(R.mipmap.ic_launcher);
                }
                bean.setTitle(getResources().getString(R.string.app_name));
                bean.setDescription(detailInfo.getName());
                shareMenu.putExtra(ShareMenuActivity.SHARE_BEAN, bean);
                startActivity(shareMenu);
                break;
            case R.id.tv_service:
                if (detailInfo != null) {
                    toChat(detailInfo.getUid());
                }
                break;
            case R.id.tv_shopping_car:
                startActivity(new Intent(this, ShoppingCarActivity.class));
                break;
            case R.id.tv_collect:
                // Collect, add and buy only send a request; the screen changes later in
                // onCollection or onAddCar.
                storePresenter.collectionGoods(goodsId, this);
                break;
            case R.id.tv_add_goods:
                // The boolean is false when adding to the cart and true for an immediate buy.
                storePresenter.addShoppingCar(goodsId, false, this);
                break;
            case R.id.tv_buy:
                storePresenter.addShoppingCar(goodsId, true, this);
                break;
        }
    }

    /**
     * Opens a service chat with the user uid. It uses the user stored in the local table when
     * found; otherwise it fetches the user from the server, saves it, then opens the chat. A
     * failed fetch only shows the server's message as a toast.
     */
    public void toChat(String uid) {
        final UserTable userTable = new UserTable();
        UserModel userModel = userTable.getUserById(uid);
        if (userModel != null) {
            startActivity(ChatActivity.getGotoIntent(this, "chat_type_service", userModel));
        } else {
            RequestManager.getInstance().sendRequest(new GetUserInfoReqeust(uid), UserModel.class, new OnRequestListener() {
                @Override
                public void onRequestSuccessful(BaseRequest baseRequest, BaseResponse baseResponse) {
                    UserModel user = (UserModel) baseResponse.getContent();
                    // Saved so that the next chat with the same uid skips the network request.
                    userTable.insert(user);
                    startActivity(ChatActivity.getGotoIntent(GoodsDetailActivity.this, "chat_type_service", user));
                }

                @Override
                public void onRequestError(BaseRequest baseRequest, BaseResponse errorResponse) {
                    showToast(errorResponse.getMsg());
                }
            });
        }
    }

    @Override
    public void onGetGoodsDetail(GoodsDetailInfo detailInfo) {
        this.detailInfo = detailInfo;
        // The flag is a string: "1" marks the item as collected and selects the collect view, and
        // any other value deselects it.
        if (detailInfo.getIf_collection().equals("1")) {
            tvCollect.setSelected(true);
        } else {
            tvCollect.setSelected(false);
        }
    }

    @Override
    public void onCollection() {
        // With no detail data there is no flag to update, so only the view's selected state is
        // flipped.
        if (detailInfo == null) {
            tvCollect.setSelected(!tvCollect.isSelected());
            return;
        }
        // Keeps the stored flag and the view in step; for example, "1" becomes "0" and the view is
        // deselected.
        if (detailInfo.getIf_collection().equals("1")) {
            detailInfo.setIf_collection("0");
            tvCollect.setSelected(false);
        } else {
            detailInfo.setIf_collection("1");
            tvCollect.setSelected(true);
        }
    }

    @Override
    public void onAddCar(boolean is_now, String goods_id) {
        // When is_now is true the user goes on to order confirmation for the item; otherwise the
        // screen stays put and shows a short toast.
        if (is_now) {
            startActivity(ConfirmOrderActivity.getGotoIntent(this, goods_id));
        } else {
            showToast("已添加");
        }
    }
}
