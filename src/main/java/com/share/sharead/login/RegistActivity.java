/*
 * Runs phone-number registration. The user types a phone number, requests an SMS code, enters that
 * code and a password, ticks the agreement toggle and submits. Every server reply arrives in
 * onRequestSuccessful, which chains the steps. A code reply starts a 120-second resend countdown
 * and stores the code. A registration reply stores the returned user id with the phone and then
 * asks for user info. The user-info reply saves the model and closes the screen.
 */
package com.share.sharead.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.model.UserModel;
import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.BaseResponse;
import com.share.sharead.net.request.GetMsgCodeRequest;
import com.share.sharead.net.request.GetUserInfoReqeust;
import com.share.sharead.net.request.RegistRequest;

public class RegistActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvLeft;
    private TextView mTvTitle;
    private TextView mTvRight;
    private EditText mEtPhone;
    private EditText mEtCode;
    private EditText mEtPsw;
    private TextView mTvRegist;

    /**
     * Phone number captured when the code was requested; submit rejects a number edited after that
     * point.
     */
    private String mPhone;
    private TextView mTvUserAgree;
    /**
     * Code returned by the server. It stays null until a GetMsgCodeRequest succeeds, so any
     * earlier submit fails the comparison.
     */
    private String mMsgCode;
    private TextView mTvGetCode;
    private TextView mTvUserProtocol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        initView();
    }

    private void initView() {
        mTvLeft = (TextView) findViewById(R.id.tv_left);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        mEtCode = (EditText) findViewById(R.id.et_code);
        mTvGetCode = (TextView) findViewById(R.id.tv_get_code);
        mEtPsw = (EditText) findViewById(R.id.et_psw);
        mTvRegist = (TextView) findViewById(R.id.tv_regist);
        mTvUserAgree = (TextView) findViewById(R.id.tv_user_agree);
        mTvUserProtocol = (TextView) findViewById(R.id.tv_user_protocol);

        mTvTitle.setText("注册");

        mTvLeft.setOnClickListener(this);
        mTvRegist.setOnClickListener(this);
        mTvUserAgree.setOnClickListener(this);
        mTvUserProtocol.setOnClickListener(this);

        // The get-code view gets no click listener here; the watcher attaches one once the phone
        // field reaches 11 characters.
        mEtPhone.addTextChangedListener(mTextWatcher);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_user_agree:
                // The toggle's selected state is the agreement flag that submit checks.
                mTvUserAgree.setSelected(!mTvUserAgree.isSelected());
                break;
            case R.id.tv_user_protocol:
                Intent intent = new Intent(this,UserAgreementActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_get_code:
                getMsgCode();
                break;
            case R.id.tv_regist:
                submit();
                break;
        }
    }

    private void getMsgCode() {
        // Saves the trimmed number so submit can confirm the code belongs to the phone now in the
        // field.
        mPhone = mEtPhone.getText().toString().trim();
        GetMsgCodeRequest reqeust = new GetMsgCodeRequest();
        reqeust.phone = mPhone;
        sendRequest(reqeust, String.class);
    }

    private void submit() {
        String phone = mEtPhone.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showToast(getResources().getString(R.string.str_login_txt_hint_input_code));
            return;
        }

        // equals returns false against a null mMsgCode. Example: a code is requested for number A,
        // then the field is changed to B; phone.equals(mPhone) is false and the error toast is
        // shown.
        if (!code.equals(mMsgCode) || !phone.equals(mPhone)) {
            showToast("验证码错误");
            return;
        }

        String psw = mEtPsw.getText().toString().trim();
        // The length is measured after trimming, so " 12345 " counts as 5 characters and is
        // rejected.
        if (TextUtils.isEmpty(psw) || psw.length() < 6) {
            showToast("密码不能为空,且不少于6位");
            return;
        }

        if (!mTvUserAgree.isSelected()) {
            showToast("注册请先同意我们的协议");
           return;
        }
        // Re-reads the fields rather than reusing phone and psw; the trimmed values are the same.
        RegistRequest reqeust = new RegistRequest();
        reqeust.phone = mEtPhone.getText().toString().trim();
        reqeust.pwd = mEtPsw.getText().toString().trim();
        sendRequest(reqeust, String.class);
    }

    private void getUserInfo() {
        GetUserInfoReqeust reqeust = new GetUserInfoReqeust();
        // Reads the user id stored by setUserId in onRequestSuccessful, so this must run after
        // that call.
        reqeust.uid = MyApplication.getInstance().getUserId_2();
        sendRequest(reqeust,UserModel.class);
    }

    @Override
    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
        // Separate checks keyed on the request's type; a given request object matches only one of
        // them.
        if (request instanceof GetMsgCodeRequest) {
            // Disabled before the timer starts, so the code cannot be requested again until
            // onFinish re-enables the view.
            mTvGetCode.setEnabled(false);
            mCountDownTimer.start();
            mMsgCode = (String) response.getContent();
        }
        if (request instanceof RegistRequest) {
            String content = (String) response.getContent();
            // The reply content is used as the new user id string, paired with the phone sent in
            // the request.
            MyApplication.getInstance().setUserId(content, ((RegistRequest) request).phone);
            getUserInfo();
        }

        if (request instanceof GetUserInfoReqeust) {
            MyApplication.getInstance().setUserInfo((UserModel) response.getContent());
            finish();
        }
    }

    /**
     * Counts 120000 ms in 1000 ms ticks. onTick receives the remaining milliseconds, and l / 1000
     * gives whole seconds, e.g. 119500 becomes 119.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(120*1000, 1000) {
        @Override
        public void onTick(long l) {
            mTvGetCode.setText(String.format(getResources().getString(R.string.str_login_btn_get_code_again), l / 1000));
        }

        @Override
        public void onFinish() {
            // Re-enables and re-attaches the listener whatever the phone field currently holds;
            // the watcher reapplies the 11-character rule on the next edit.
            mTvGetCode.setEnabled(true);
            mTvGetCode.setOnClickListener(RegistActivity.this);
            mTvGetCode.setText(R.string.str_login_btn_get_code);
        }
    };

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Only exactly 11 characters enables the view; 10 or 12 disables it.
            if (editable.length() == 11) {
                mTvGetCode.setEnabled(true);
                mTvGetCode.setOnClickListener(RegistActivity.this);
            } else {
                mTvGetCode.setEnabled(false);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks so the timer does not update views of a destroyed activity.
        mCountDownTimer.cancel();
    }

    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }
}
