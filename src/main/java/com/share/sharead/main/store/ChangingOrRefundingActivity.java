/*
 * Lets a buyer apply to return or exchange one order. The caller builds the intent with the order
 * id. The submit button sends the chosen type and the trimmed reason through StoreOrderPresenter,
 * passing this screen as the viewer. onSuccess then reports RESULT_OK and closes the screen.
 */
package com.share.sharead.main.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.main.store.presenter.StoreOrderPresenter;

/**
 * 申请退换货：status "5" 申请退货，"10" 申请换货（同 store_order_status）
 */
public class ChangingOrRefundingActivity extends BaseActivity implements IChangeOrReGoodsViewer {

    /**
     * Stores the id under the "order_id" extra, the same key onCreate reads back. If one key
     * changes without the other, getStringExtra returns null and the request goes out without an
     * order id.
     */
    public static Intent getGotoIntent(Context context, String orderId) {
        Intent intent = new Intent(context, ChangingOrRefundingActivity.class);
        intent.putExtra("order_id", orderId);
        return intent;
    }

    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changing_or_refunding);
        ((TextView) findViewById(R.id.tv_title)).setText("申请退换货");
        final String orderId = getIntent().getStringExtra("order_id");
        final RadioGroup rgType = findViewById(R.id.rg_type);
        final EditText etReason = findViewById(R.id.et_reason);
        findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the rb_change button yields "10" (exchange). Any other state, including no
                // button checked at all, falls back to "5", the return request.
                String type = rgType.getCheckedRadioButtonId() == R.id.rb_change ? "10" : "5";
                StoreOrderPresenter.getInstance().applyReOrCh(type, orderId,
                        etReason.getText().toString().trim(), ChangingOrRefundingActivity.this);
            }
        });
    }

    @Override
    public void onSuccess() {
        showToast("提交成功");
        // RESULT_OK lets a screen that started this one for a result learn that the request went
        // through.
        setResult(RESULT_OK);
        finish();
    }
}
