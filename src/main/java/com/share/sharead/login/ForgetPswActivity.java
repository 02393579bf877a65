/*
 * Screen that resets a password after phone verification. Typing exactly 11 characters into the
 * phone field enables the code button. Requesting a code stores the entered phone; on success the
 * server's code is stored and a 120-second countdown disables the button. Submit needs a code that
 * matches the stored one, an unchanged phone and a password of at least 6 characters, then sends
 * the reset request. Success closes the screen. An error reply with code 202 gets its own message,
 * and any other error goes to the base handling.
 */
package com.share.sharead.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.BaseResponse;
import com.share.sharead.net.request.ForgetPswRequest;
import com.share.sharead.net.request.GetMsgCodeRequest;

public class ForgetPswActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTvLeft,mTvTitle,mTvRight,mTvGetCode,mTvConfirm;
    private EditText mEtPhone,mEtCode,mEtPsw;
    /**
     * Both values come only from a code request and its reply, and submit checks input against
     * them.
     */
    private String mPhone,mMsgCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_psw);
        initView();
    }

    private void initView() {
        mTvLeft = findViewById(R.id.tv_left);
        mTvTitle = findViewById(R.id.tv_title);
        mTvRight = findViewById(R.id.tv_right);
        mEtPhone = findViewById(R.id.et_phone);
        mEtCode = findViewById(R.id.et_code);
        mTvGetCode = findViewById(R.id.tv_get_code);
        mEtPsw = findViewById(R.id.et_psw);
        mTvConfirm = findViewById(R.id.tv_confirm);

        mTvTitle.setText("忘记密码");

        mTvLeft.setOnClickListener(this);
        // Unlike BindPhoneActivity, the listener is attached here up front. Clicks still reach it
        // only while the watcher or the countdown leaves the button enabled.
        mTvGetCode.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        mEtPhone.addTextChangedListener(mTextWatcher);
    }



    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_get_code:
                getMsgCode();
                break;
            case R.id.tv_confirm:
                submit();
                break;
        }
    }

    /**
     * 提交新密码
     */
    private void submit() {
        String phone = mEtPhone.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        if(TextUtils.isEmpty(code)){
            showToast(getResources().getString(R.string.str_login_txt_hint_input_code));
            return;
        }

        //验证码对比
        if(!code.equals(mMsgCode)||!phone.equals(mPhone)){
            showToast("验证码错误");
            return;
        }

        String psw = mEtPsw.getText().toString().trim();
        // The length is counted after trimming, so "  abc12  " trims to 5 characters and is
        // rejected.
        if(TextUtils.isEmpty(psw) || psw.length()<6){
            showToast("密码不能为空,且不少于6位");
            return;
        }

        ForgetPswRequest pswRequest = new ForgetPswRequest();
        pswRequest.phone=mPhone;
        pswRequest.pwd=mEtPsw.getText().toString().trim();
        // A null content class is passed because only success or failure matters. The reply
        // content is never read.
        sendRequest(pswRequest,null);
    }

    /**
     * 获取验证码
     */
    private void getMsgCode() {
        // The phone is captured at request time so submit can detect a later edit.
        mPhone=mEtPhone.getText().toString().trim();
        GetMsgCodeRequest msgCodeRequest = new GetMsgCodeRequest();
        msgCodeRequest.phone=mPhone;
        sendRequest(msgCodeRequest,String.class);
    }

    @Override
    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
        if(request instanceof GetMsgCodeRequest){
            // The button is disabled before the countdown starts, so it cannot be tapped while the
            // timer runs.
            mTvGetCode.setEnabled(false);
            mCountDownTimer.start();
            // The reply content is the verification code as a String.
            mMsgCode = (String) response.getContent();
        }
        if(request instanceof ForgetPswRequest){
            //修改密码成功
            finish();
        }
    }

    @Override
    public void onRequestError(BaseRequest request, BaseResponse response) {
        // Only 202 gets the same-as-old-password message. Every other error code is handled by
        // BaseActivity.
        if(response.getCode()==202){
            //新密码与老密码相同
            showToast(getResources().getString(R.string.str_login_txt_hint_newpsw_same_old));
        }else{
            super.onRequestError(request, response);
        }
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Only the length is checked, so 10 or 12 characters leave the button disabled.
            if(editable.length()==11){
                mTvGetCode.setEnabled(true);
                mTvGetCode.setOnClickListener(ForgetPswActivity.this);
            }else{
                mTvGetCode.setEnabled(false);
            }
        }
    };

    /**
     * 120000 ms counted in 1000 ms ticks. Integer division shows whole seconds, so 119500 ms
     * displays 119.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(1000*120,1000){

        @Override
        public void onTick(long millisUntilFinished) {
            mTvGetCode.setText(String.format(getResources().getString(R.string.str_login_btn_get_code_again), millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button is re-enabled and its listener restored for a
            // new request.
            mTvGetCode.setEnabled(true);
            mTvGetCode.setOnClickListener(ForgetPswActivity.this);
            mTvGetCode.setText(R.string.str_login_btn_get_code);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from updating views after the activity is destroyed.
        mCountDownTimer.cancel();
    }
}
