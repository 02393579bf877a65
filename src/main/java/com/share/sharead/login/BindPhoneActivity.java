/*
 * Screen that links a phone number to an account whose openid and name arrive as intent extras.
 * Typing exactly 11 characters enables the code button. Requesting a code stores the entered
 * phone; on success the code the server returns is stored too, and a 120-second countdown keeps
 * the button disabled. Submit checks the typed code and phone against those stored values on the
 * device, then sends the bind request. The reply's id and phone become the app's current user and
 * the screen closes. All replies arrive in onRequestSuccessful, which tells them apart by request
 * type.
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

import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.BaseResponse;
import com.share.sharead.net.request.BindPhoneRequest;
import com.share.sharead.net.request.GetMsgCodeRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTvLeft,mTvTitle,mTvRight,mTvGetCode,mTvBind;
    private EditText mEtPhone,mEtCode;
    /**
     * mPhone and mMsgCode are set only by a code request and its reply, and submit compares the
     * user's input against them.
     */
    private String mMsgCode,mPhone,mOpenId,mName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        // LoginActivity puts these two extras when a WeChat account has no bound phone.
        mOpenId = getIntent().getStringExtra("openid");
        mName = getIntent().getStringExtra("name");
        initView();
    }

    private void initView() {
        mTvLeft = findViewById(R.id.tv_left);
        mTvTitle = findViewById(R.id.tv_title);
        mTvRight = findViewById(R.id.tv_right);
        mEtPhone = findViewById(R.id.et_phone);
        mEtCode = findViewById(R.id.et_code);
        mTvGetCode = findViewById(R.id.tv_get_code);
        mTvBind = findViewById(R.id.tv_bind);

        mTvTitle.setText("绑定手机号");

        mTvLeft.setOnClickListener(this);
        mTvBind.setOnClickListener(this);
        // The code button gets its click listener only from this watcher or when the countdown
        // ends, so it does nothing until 11 characters are typed.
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
            case R.id.tv_bind:
                submit();
                break;
            case R.id.tv_get_code:
                getMsgCode();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getMsgCode() {
        // The phone is captured when the code is requested, so submit can reject a number that was
        // edited afterwards.
        mPhone=mEtPhone.getText().toString().trim();
        GetMsgCodeRequest msgCodeRequest = new GetMsgCodeRequest();
        msgCodeRequest.phone=mPhone;
        // The reply content is read as a String, which is the verification code itself.
        sendRequest(msgCodeRequest,String.class);
    }

    /**
     * 提交绑定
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

        BindPhoneRequest bindPhoneRequest = new BindPhoneRequest();
        bindPhoneRequest.phone = mPhone;
        bindPhoneRequest.openid = mOpenId;
        bindPhoneRequest.name = mName;
        // The reply is parsed as a JSONObject that must carry id and phone.
        sendRequest(bindPhoneRequest, JSONObject.class);
    }

    @Override
    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
        if(request instanceof GetMsgCodeRequest){
            // The button is disabled before the countdown starts, so it cannot be tapped while the
            // timer runs.
            mTvGetCode.setEnabled(false);
            mCountDownTimer.start();
            mMsgCode = (String) response.getContent();
        }
        if(request instanceof BindPhoneRequest){
            try {
                JSONObject jsonObject = (JSONObject) response.getContent();
                // getString throws JSONException when a key is missing. The catch below only
                // prints it, and the screen stays open.
                String id = jsonObject.getString("id");
                String phone = jsonObject.getString("phone");
                MyApplication.getInstance().setUserId(id,phone);
                finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }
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
            // Only the length is checked, not the digits, so 10 or 12 characters disable the
            // button.
            if(editable.length()==11){
                mTvGetCode.setEnabled(true);
                mTvGetCode.setOnClickListener(BindPhoneActivity.this);
            }else{
                mTvGetCode.setEnabled(false);
            }
        }
    };

    /**
     * Counts down 120000 ms in 1000 ms ticks. Each tick shows whole seconds left, so 119500 ms
     * displays 119.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(1000*120,1000){

        @Override
        public void onTick(long millisUntilFinished) {
            mTvGetCode.setText(String.format(getResources().getString(R.string.str_login_btn_get_code_again), millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button is re-enabled and its listener restored so a new
            // code can be requested.
            mTvGetCode.setEnabled(true);
            mTvGetCode.setOnClickListener(BindPhoneActivity.this);
            mTvGetCode.setText(R.string.str_login_btn_get_code);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from updating views after the activity is gone.
        mCountDownTimer.cancel();
    }
}
