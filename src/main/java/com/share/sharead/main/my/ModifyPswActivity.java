/*
 * Password change form. submit checks the fields in order: old password present, new one at least
 * 6 characters, different from the old one, and equal to the confirmation. It stops at the first
 * failure with a toast. Only when every check passes is ModifyPswRequest sent, and success closes
 * the screen.
 */
package com.share.sharead.main.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.BaseResponse;
import com.share.sharead.net.request.ModifyPswRequest;

/**
 * 修改密码页面
 */
public class ModifyPswActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvLeft;
    private TextView mTvTitle;
    private TextView mTvRight;
    private EditText mEtOldPsw;
    private EditText mEtNewPsw;
    private EditText mEtConfirmPsw;
    private TextView mTvConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_psw);
        initView();
    }

    private void initView() {
        mTvLeft = (TextView) findViewById(R.id.tv_left);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mEtOldPsw = (EditText) findViewById(R.id.et_old_psw);
        mEtNewPsw = (EditText) findViewById(R.id.et_new_psw);
        mEtConfirmPsw = (EditText) findViewById(R.id.et_confirm_psw);
        mTvConfirm = (TextView) findViewById(R.id.tv_confirm);

        mTvTitle.setText("修改密码");

        mTvLeft.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
    }

    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                finish();
                break;

            case R.id.tv_confirm:
                submit();
                break;
        }
    }

    private void submit() {
        String oldPsw = mEtOldPsw.getText().toString().trim();
        if (TextUtils.isEmpty(oldPsw)) {
            showToast(getResources().getString(R.string.str_login_txt_hint_input_old_psw));
            return;
        }

        String newPsw = mEtNewPsw.getText().toString().trim();
        // Length is measured after trimming, so "  abc12 " counts as 5 characters and is rejected.
        if (TextUtils.isEmpty(newPsw) || newPsw.length() < 6) {
            showToast("新密码不能为空,且不少于6位");
            return;
        }

        // Both values were trimmed, so passwords that differ only in outer spaces count as the
        // same.
        if (oldPsw.equals(newPsw)){
            showToast(getResources().getString(R.string.str_login_txt_hint_newpsw_same_old));
            return;
        }

        String confirm = mEtConfirmPsw.getText().toString().trim();
        // The confirmation is checked last, after the new password has already passed the length
        // and difference checks.
        if (!confirm.equals(newPsw)) {
            showToast("两次密码输入不同，请确认");
            return;
        }

        ModifyPswRequest request = new ModifyPswRequest();
        request.id = MyApplication.getInstance().getUserId_2();
        request.pwd = oldPsw;
        request.newpwd = newPsw;
        // renewpwd gets newPsw because the confirmation equals it at this point.
        request.renewpwd = newPsw;

        sendRequest(request, null);
    }

    @Override
    public void onRequestSuccessful(BaseRequest baseRequest, BaseResponse baseResponse) {
        // No result Intent is set, so the caller receives RESULT_CANCELED.
        showToast("修改成功");
        finish();
    }
}
