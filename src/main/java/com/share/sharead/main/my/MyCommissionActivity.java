/*
 * Shows the user's commission balance and offers withdrawal and detail screens. The balance first
 * comes from the launching intent, falling back to "0". It is then refreshed from the server on
 * every onResume, so returning from a withdrawal shows the new value. mCommission holds the figure
 * on screen, and it is what gets passed to GetCashActivity for both withdrawal options.
 */
package com.share.sharead.main.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.BaseResponse;
import com.share.sharead.net.base.OnRequestListener;
import com.share.sharead.net.request.SimpleRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCommissionActivity extends BaseActivity implements View.OnClickListener, OnRequestListener {

    /**
     * Intent extra key under which the caller passes the starting balance as a string.
     */
    public static final String COMMISSION = "commission";
    private TextView mTvLeft;
    private TextView mTvTitle;
    private TextView mTvRight;
    private TextView mTvConmission;
    private TextView mTvCard;
    private TextView mTvWx;
    /**
     * Always holds a displayable string, because null, empty or JSON-null values are replaced by
     * "0".
     */
    private String mCommission = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_commission);
        String commission = getIntent().getStringExtra(COMMISSION);
        mCommission = commission;
        // For example, a missing extra gives null, which becomes "0" before initView shows it.
        if (commission == null || commission.isEmpty()) {
            mCommission = "0";
        }
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation; the reply is handled in onRequestSuccessful.
        sendRequest(new SimpleRequest(
                "http://api.app.example/index.php/ApiHome/UserAccount/myCommission", true), JSONObject.class);
    }

    //初始化控件
    private void initView() {
        mTvLeft = (TextView) findViewById(R.id.tv_left);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);

        mTvConmission = (TextView) findViewById(R.id.tv_conmission);
        mTvCard = (TextView) findViewById(R.id.tv_card);
        mTvWx = (TextView) findViewById(R.id.tv_wx);

        mTvTitle.setText("佣金");
        mTvRight.setText("明细");

        mTvConmission.setText(mCommission);

        mTvLeft.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
        mTvCard.setOnClickListener(this);
        mTvWx.setOnClickListener(this);
    }

    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.tv_left:
                finish();
                break;

            case R.id.tv_right:
                intent = new Intent(this, CommissionDetailActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_card:
                intent = new Intent(this, GetCashActivity.class);
                // view_type 0 is used for tv_card and 1 for tv_wx. The balance shown now is passed
                // on under the key GetCashActivity reads, "diamond_count".
                intent.putExtra("view_type", 0);
                intent.putExtra("diamond_count", mCommission);
                startActivity(intent);
                break;

            case R.id.tv_wx:
                intent = new Intent(this, GetCashActivity.class);
                intent.putExtra("view_type", 1);
                intent.putExtra("diamond_count", mCommission);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onRequestError(BaseRequest request, BaseResponse response) {
        // Shows the server's message for any failed request.
        showToast(response.getMsg());
    }

    @Override
    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
        // Dispatches on the request URL; only the commission query is handled, so other replies
        // are ignored.
        switch (request.getUrl()) {
            case "http://api.app.example/index.php/ApiHome/UserAccount/myCommission":
                try {
                    JSONObject jsonObject = (JSONObject) response.getContent();
                    // getString throws if "balance" is absent; the catch below then leaves the
                    // previous figure on screen.
                    mCommission = jsonObject.getString("balance");
                    // A JSON null comes back from getString as the text "null", which is shown as
                    // "0" instead.
                    if (mCommission == null || mCommission.equals("null")) {
                        mCommission = "0";
                    }
                    mTvConmission.setText(mCommission);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
