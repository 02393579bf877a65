/*
 * Shows the outcome of a shop certification review, read from the intent extras "msgs", "codes"
 * and "remark". Code 202 shows a waiting notice and hides the resubmit button; code 203 shows the
 * rejection remark and offers resubmission. The back arrow and the back key both set the app
 * identity to 1 and return to MainActivity. Resubmission opens ShopCertificationActivity. Every
 * one of these paths finishes this screen.
 */
package com.share.sharead.merchant.certification;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.main.MainActivity;

/**
 * 店铺认证审核状态
 */
public class ShapAuditStateActivity extends BaseActivity {

    TextView tvLeft;
    TextView tvTitle;
    RelativeLayout stateTypeRl;
    TextView stateTypeTv;
    TextView resultsTv;
    TextView againCertTv;
    private String msgs;
    private int codes;
    private String remark;

    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shap_audit_state);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        // With no extras, the layout keeps its default texts. Any code other than 202 or 203 also
        // leaves them unchanged, and getInt returns 0 when "codes" is missing.
        if (getIntent().getExtras() != null) {
            msgs = getIntent().getExtras().getString("msgs");
            codes = getIntent().getExtras().getInt("codes");
            remark = getIntent().getExtras().getString("remark");

            if (codes == 202) {//待审核
                stateTypeTv.setText(msgs);
                resultsTv.setText("审核预计需要3个工作日，感谢您的耐心等待。");
                againCertTv.setVisibility(View.GONE);
                stateTypeRl.setBackground(getResources().getDrawable(R.drawable.icon_sh_dprz_ddsh));
            } else if (codes == 203) { //审核失败
                stateTypeTv.setText(msgs);
                // The remark carries the rejection reason. If it is absent, getString yields null
                // and the text view shows nothing.
                resultsTv.setText(remark);
                againCertTv.setVisibility(View.VISIBLE);
                stateTypeRl.setBackground(getResources().getDrawable(R.drawable.icon_sh_dprz_shsb));
            }
        }
    }

    /**
     * The view binding connects only tv_left and again_cert_tv to this method.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                // Sets identity 1 before returning to MainActivity, the same as onBackPressed
                // does.
                MyApplication.getInstance().setMyIdentity(1);
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.again_cert_tv:
                startActivity(new Intent(this, ShopCertificationActivity.class));
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes this activity. MainActivity is still started
        // afterward, so back always lands there rather than on the previous screen.
        super.onBackPressed();
        MyApplication.getInstance().setMyIdentity(1);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
