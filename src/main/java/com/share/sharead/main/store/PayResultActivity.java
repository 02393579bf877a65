/*
 * Shows the outcome of a store payment for the order id passed in the launching intent. onCreate
 * inflates the layout, binds the views and asks the shared StorePresenter for the order's result,
 * passing this activity as the viewer. onGetResultInfo fills the labels from the returned info,
 * and onClick handles the back text and two footer buttons.
 */
package com.share.sharead.main.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.main.store.bean.PayResultInfo;
import com.share.sharead.main.store.iviewer.IPayResultViewer;
import com.share.sharead.main.store.presenter.StorePresenter;

public class PayResultActivity extends BaseActivity implements IPayResultViewer{

    TextView tvLeft;
    TextView tvTitle;
    TextView tvRight;
    TextView tvOrderStatus;
    TextView tvPayMoney;
    TextView tvGoldMoney;
    TextView tvGoldCount;
    TextView tvDiamondMoney;
    TextView tvDiamondCount;
    TextView tvOrderTime;
    TextView tvPayType;
    TextView tvOrderId;
    Button btnShopping;
    Button btnOrder;

    private String orderId;

    /**
     * Launch through this so the order id travels under the same "order_id" key that onCreate
     * reads.
     */
    public static Intent getGotoIntent(Context context, String orderId){
        Intent intent = new Intent(context, PayResultActivity.class);
        intent.putExtra("order_id",orderId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        // Must follow setContentView, because the generated binding searches the inflated layout
        // and throws when a required id is missing.
        ButterKnife.bind(this);

        tvTitle.setText("购买结果");

        orderId = getIntent().getStringExtra("order_id");
        // Without an order id there is nothing to query, so the screen closes before any presenter
        // call.
        if (TextUtils.isEmpty(orderId)){
            finish();
            return;
        }
        StorePresenter.getInstance().getPayResultInfo(orderId,this);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
            case R.id.btn_shopping:
                finish();
                break;
            case R.id.btn_order:
                // Opens the order list on tab index 2, then closes this screen so going back skips
                // it.
                startActivity(MyOrderActivity.getShowTabIntent(this,2));
                finish();
                break;
        }
    }

    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }

    @Override
    public void onGetResultInfo(PayResultInfo resultInfo){
        // A null result closes the screen instead of leaving its labels empty.
        if (resultInfo==null){
            finish();
            return;
        }
        tvPayMoney.setText(resultInfo.getMoney());//实付款
        tvGoldMoney.setText("￥"+resultInfo.getGold_money());//金币
        // The count is wrapped in full-width parentheses with a label; for example, a gold value
        // of 30 shows as （消耗30金币）.
        tvGoldCount.setText("（消耗"+resultInfo.getGold()+"金币）");
        tvDiamondMoney.setText("￥"+resultInfo.getBalance_money());
        tvDiamondCount.setText("（消耗"+resultInfo.getBalance()+"钻石）");

        tvOrderTime.setText(resultInfo.getSuccess_time());
        tvPayType.setText(resultInfo.getOrder_type());
        tvOrderId.setText(resultInfo.getOrderid());
    }
}
