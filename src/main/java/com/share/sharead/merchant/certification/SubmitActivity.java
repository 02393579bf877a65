/*
 * Shows a result screen titled "提交结果", with the left control visible and the right title action
 * hidden. Any click routed to onClick closes the screen. The views are filled by ButterKnife.bind,
 * so initView must run after bind.
 */
package com.share.sharead.merchant.certification;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;

public class SubmitActivity extends BaseActivity {

    TextView tvLeft;
    TextView tvTitle;
    TextView tvRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("提交结果");
        tvRight.setVisibility(View.GONE);
    }

    /**
     * Only tv_left is wired to this method by the binding.
     */
    public void onClick(View view) {
        finish();
    }

    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }
}
