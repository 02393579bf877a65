/*
 * Shows one store order to its buyer: the id arrives as the "order_id" extra, StorePresenter
 * fetches the details and calls back onGetOrderInfo, which fills in the address, goods list,
 * payment breakdown and order fields and picks the bottom button from the order status. The loaded
 * OrderDetailInfo is the shared state that every click except back depends on, so those clicks do
 * nothing until it arrives. Status "3" offers receipt confirmation, which goes through a dialog
 * and StoreOrderPresenter and ends in onConfirmGetGoods reloading the details. Status "4" offers
 * return or exchange and a customer-service chat, and RESULT_OK with request code 100 closes this
 * screen and opens the merchant order-details screen for the same order.
 */
package com.share.sharead.main.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.common.CommonDialog;
import com.share.sharead.database.UserTable;
import com.share.sharead.main.msg.ChatActivity;
import com.share.sharead.main.store.bean.OrderDetailInfo;
import com.share.sharead.main.store.iviewer.IConfirmGetGoodsViewer;
import com.share.sharead.main.store.iviewer.IOrderDetailViewer;
import com.share.sharead.main.store.presenter.StoreOrderPresenter;
import com.share.sharead.main.store.presenter.StorePresenter;
import com.share.sharead.merchant.ordermanager.OrderDetailsActivity;
import com.share.sharead.merchant.ordermanager.TrackingLogisticsActivity;
import com.share.sharead.model.UserModel;
import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.BaseResponse;
import com.share.sharead.net.base.OnRequestListener;
import com.share.sharead.net.base.RequestManager;
import com.share.sharead.net.request.GetUserInfoReqeust;
import com.share.sharead.widget.NoScrollRecyclerView;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity implements IOrderDetailViewer, IConfirmGetGoodsViewer {
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rl_address_info)
    RelativeLayout rlAddressInfo;
    @BindView(R.id.tv_logistics)
    TextView tvLogistics;
    @BindView(R.id.rv_goods)
    NoScrollRecyclerView rvGoods;
    @BindView(R.id.tv_goods_money)
    TextView tvGoodsMoney;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_gold_money)
    TextView tvGoldMoney;
    @BindView(R.id.tv_gold_count)
    TextView tvGoldCount;
    @BindView(R.id.tv_diamond_money)
    TextView tvDiamondMoney;
    @BindView(R.id.tv_diamond_count)
    TextView tvDiamondCount;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.ll_order_info)
    LinearLayout llOrderInfo;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_option)
    TextView tvOption;

    /**
     * Null until the first onGetOrderInfo callback; onClick and onActivityResult read it.
     */
    private OrderDetailInfo orderDetailInfo;
    /**
     * Taken from the launching intent and reused to reload the details after receipt is confirmed.
     */
    private String orderId;

    /**
     * The "order_id" extra key must match the key onCreate reads back.
     */
    public static Intent getGotoIntent(Context context, String orderId){
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("order_id", orderId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        tvTitle.setText("订单详情");

        orderId = getIntent().getStringExtra("order_id");
        // Without an id there is nothing to fetch, so the screen closes before any request is
        // sent.
        if (TextUtils.isEmpty(orderId)){
            finish();
            return;
        }
        // The result comes back through onGetOrderInfo, which is where the goods adapter gets
        // attached.
        StorePresenter.getInstance().getOrderDetail(orderId, this);
        // Vertical scrolling is switched off so the goods list does not scroll on its own inside
        // the page.
        rvGoods.setLayoutManager(new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    @OnClick({R.id.tv_left, R.id.tv_logistics, R.id.tv_service, R.id.tv_option})
    public void onClick(View view) {
        // Before the details load, only the back button acts, because every other branch
        // dereferences orderDetailInfo.
        if (view.getId() != R.id.tv_left && orderDetailInfo == null){
            return;
        }
        switch (view.getId()){
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_logistics:
                Intent intent = new Intent(this, TrackingLogisticsActivity.class);
                intent.putExtra("logistics", orderDetailInfo.getLogistics());
                startActivity(intent);
                break;
            case R.id.tv_option:
                // Uses the same status codes as the button set-up in onGetOrderInfo: "3" confirms
                // receipt, and "4" opens return or exchange with request code 100 so that
                // onActivityResult can react to its result.
                if (orderDetailInfo.getStatus().equals("3")){
                    confirmGetGoods();
                }else if (orderDetailInfo.getStatus().equals("4")){
                    startActivityForResult(ChangingOrRefundingActivity.getGotoIntent(this, orderDetailInfo.getOrder_id()), 100);
                }
                break;
            case R.id.tv_service:
                toChat(orderDetailInfo.getUser_id());
                break;
        }
    }

    /**
     * Asks for confirmation first. The network call goes out only from the dialog's confirm
     * button, and the reply arrives in onConfirmGetGoods.
     */
    private void confirmGetGoods() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.showConfirmGetGoods();
        dialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StoreOrderPresenter.getInstance().comfirmGetGoods(orderId, OrderDetailActivity.this);
                dialog.dismiss();
            }
        });
    }

    /**
     * Opens a service chat with the given user, using the local UserTable copy when there is one.
     * Otherwise it fetches the user, stores the result in the table so later calls skip the
     * request, and then opens the chat. Only the fetched path starts the chat with request code
     * 100, so only that chat's RESULT_OK reaches onActivityResult.
     */
    public void toChat(String userId) {
        UserTable mUserTable = new UserTable();
        UserModel user = mUserTable.getUserById(userId);
        if (null != user) {
            startActivity(ChatActivity.getGotoIntent(this, "chat_type_service", user));
        } else {
            RequestManager.getInstance().sendRequest(new GetUserInfoReqeust(userId), UserModel.class, new OnRequestListener() {
                @Override
                public void onRequestError(BaseRequest request, BaseResponse response) {
                    // On failure the server message is shown and no chat opens.
                    showToast(response.getMsg());
                }

                @Override
                public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                    UserModel userModel = (UserModel) response.getContent();
                    mUserTable.insert(userModel);
                    startActivityForResult(ChatActivity.getGotoIntent(OrderDetailActivity.this, "chat_type_service", userModel), 100);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is shared by the return/exchange screen and the chat opened after a
        // fetch. RESULT_OK from either one closes this screen and hands the same order id to
        // OrderDetailsActivity.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK){
            finish();
            Intent intent = new Intent(this, OrderDetailsActivity.class);
            intent.putExtra("order_id", orderDetailInfo.getOrder_id());
            startActivity(intent);
        }
    }

    @Override
    public void onGetOrderInfo(OrderDetailInfo orderInfo) {
        // A null result closes the screen, since there is nothing to show or act on.
        if (orderInfo == null){
            finish();
            return;
        }
        orderDetailInfo = orderInfo;
        tvName.setText(orderDetailInfo.getUser_name());
        tvPhone.setText(orderDetailInfo.getTel());
        tvAddress.setText(orderDetailInfo.getContent());
        // 商品列表
        rvGoods.setAdapter(new OrderGoodsAdapter(this, orderDetailInfo.getGoods_list()));
        tvGoodsMoney.setText(orderDetailInfo.getGoods_money());
        tvPayMoney.setText(orderDetailInfo.getMoney());
        // 金币
        String goldMoney = orderDetailInfo.getGold();
        if (goldMoney == null){
            goldMoney = "00";
        }
        StringBuilder builder = new StringBuilder();
        builder.append("￥");
        if (goldMoney.length() > 2){
            builder.append(goldMoney.substring(0, goldMoney.length() - 2));
            builder.append(".");
            builder.append(goldMoney.substring(goldMoney.length() - 2));
        }else {
            builder.append("0.");
            if (goldMoney.length() < 2){
                builder.append("0");
            }
            builder.append(goldMoney);
        }
        tvGoldMoney.setText(builder.toString());
        tvGoldCount.setText("（消耗" + orderDetailInfo.getGold() + "金币）");
        // 钻石
        try {
            // The balance is divided by ten to get its money value, so "25" shows "￥2.5". A value
            // that is not a number leaves this text as it was.
            float v = Float.valueOf(orderDetailInfo.getBalance()) / 10;
            tvDiamondMoney.setText("￥" + v);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        tvDiamondCount.setText("（消耗" + orderDetailInfo.getBalance() + "钻石）");
        // 订单信息
        tvOrderTime.setText(orderDetailInfo.getCreate_time());
        // A cash amount of exactly "0" means the order was paid from the balance; any other value
        // is shown as WeChat payment.
        tvPayType.setText(orderDetailInfo.getMoney().equals("0") ? "余额支付" : "微信支付");
        tvOrderId.setText(orderDetailInfo.getOrder_id());

        // The service button is hidden first and shown again only for status "4", so a reload
        // after a status change also resets it.
        tvService.setVisibility(View.GONE);
        // 底部按钮
        if (orderDetailInfo.getStatus().equals("3")){
            tvOption.setText("确认收货");
            tvOption.setVisibility(View.VISIBLE);
        }else if (orderDetailInfo.getStatus().equals("4")){
            tvOption.setText("退换货");
            tvService.setVisibility(View.VISIBLE);
            tvOption.setVisibility(View.VISIBLE);
        }else {
            tvOption.setVisibility(View.GONE);
        }
    }

    /**
     * Called after receipt is confirmed. Reloading the details re-renders the screen with the new
     * status, which changes or hides the bottom button.
     */
    @Override
    public void onConfirmGetGoods() {
        // 重新获取订单详情
        StorePresenter.getInstance().getOrderDetail(orderId, this);
    }

    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }
}
