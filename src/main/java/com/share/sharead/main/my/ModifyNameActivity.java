/*
 * Edit screen for the user name. The field is prefilled from the shared user model, and the
 * trimmed entry is sent to the server. On success the new name is returned to the caller under
 * NAME with RESULT_OK. A 202 error code is shown as a name-taken message, and other errors go to
 * the base class.
 */
package com.share.sharead.main.my;

import android.app.Activity;
import android.content.Intent;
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
import com.share.sharead.net.request.ModifyNameReqeust;

/**
 * 修改用户名页面
 */
public class ModifyNameActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Result extra key read by ModifyInfoActivity for request code 101.
     */
    public static final String NAME = "name";

    private TextView mTvLeft;
    private TextView mTvTitle;
    private TextView mTvRight;
    private EditText mEtName;
    private TextView mTvConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_name);
        initView();
    }

    private void initView() {
        mTvLeft = (TextView) findViewById(R.id.tv_left);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mEtName = (EditText) findViewById(R.id.et_name);
        mTvConfirm = (TextView) findViewById(R.id.tv_confirm);

        mTvTitle.setText("修改用户名");
        mEtName.setText(MyApplication.getInstance().getUserInfo().getName());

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
        // Trimmed so that whitespace-only input counts as empty and is rejected without a request.
        String name = mEtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入用户名");
            return;
        }
        ModifyNameReqeust request = new ModifyNameReqeust();
        request.uid = MyApplication.getInstance().getUserId_2();
        request.name = name;
        sendRequest(request, null);
    }

    @Override
    public void onRequestError(BaseRequest baseRequest, BaseResponse baseResponse) {

        // Code 202 means the name is already taken; it is handled here and not passed on to the
        // base error handling.
        if (baseResponse.getCode() == 202) {
            showToast("该用户名已存在");
            return;
        }
        super.onRequestError(baseRequest, baseResponse);
    }

    @Override
    public void onRequestSuccessful(BaseRequest baseRequest, BaseResponse baseResponse) {
        // The returned name is read again from the field and trimmed the same way as in submit;
        // ModifyInfoActivity stores it in the shared model.
        Intent in = new Intent();
        showToast("修改成功");
        in.putExtra(NAME, mEtName.getText().toString().trim());
        setResult(Activity.RESULT_OK, in);
        finish();
    }
}
