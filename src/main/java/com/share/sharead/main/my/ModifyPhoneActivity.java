/*
 * Changes the phone number in two steps tracked by mStep. In step 0 a code is requested for the
 * current stored number and checked on the device; passing that check clears and unlocks the phone
 * field. In step 1 a code is requested for a new number typed there, and once the code and number
 * both match, ModifyPhoneRequest is sent. The code the server returns is kept in mMsgCode for
 * those checks. On success the new number is returned to the caller under PHONE.
 */
package com.share.sharead.main.my;

import android.app.Activity;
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
import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.BaseResponse;
import com.share.sharead.net.request.GetMsgCodeRequest;
import com.share.sharead.net.request.ModifyPhoneRequest;

/**
 * 修改手机号页面
 */
public class ModifyPhoneActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Result extra key read by ModifyInfoActivity for request code 102.
     */
    public static final String PHONE = "phone";

    private TextView mTvLeft;
    private TextView mTvTitle;
    private TextView mTvRight;
    private EditText mEtPhone;
    private EditText mEtCode;
    private TextView mTvGetCode;
    private TextView mTvConfirm;

    /**
     * 0 while verifying the current number, 1 while entering the new one; only submit advances it.
     */
    private int mStep = 0;
    /**
     * The number the last code was requested for; submit requires the phone being confirmed to
     * equal it.
     */
    private String mPhone = "";
    /**
     * Code returned by the server for mPhone. It is empty until a code request succeeds and is
     * cleared whenever the phone field's text changes.
     */
    private String mMsgCode = "";

    /**
     * Runs for 120 s with a tick each second; each tick shows whole seconds left, e.g. 119400 ms
     * remaining shows 119.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(1000 * 120, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mTvGetCode.setText(String.format(getResources().getString(R.string.str_login_btn_get_code_again), millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // When the countdown ends the button can be used again; it was disabled when the code
            // request succeeded.
            mTvGetCode.setEnabled(true);
            mTvGetCode.setText(R.string.str_login_btn_get_code);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone);
        initView();
    }

    private void initView() {
        mTvLeft = (TextView) findViewById(R.id.tv_left);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        mEtCode = (EditText) findViewById(R.id.et_code);
        mTvGetCode = (TextView) findViewById(R.id.tv_get_code);
        mTvConfirm = (TextView) findViewById(R.id.tv_confirm);

        mTvTitle.setText("修改手机号");
        String phone = MyApplication.getInstance().getUserInfo().getPhone();
        // Shows the current number masked (13812345678 as 138****5678) in a disabled field, so
        // step 0 takes the full number from the model wherever it needs it.
        phone = phone.substring(0, 3) + "****" + phone.substring(7);
        mEtPhone.setText(phone);
        mEtPhone.setEnabled(false);

        // Added after the masked prefill, so that setText clears nothing. Later changes, including
        // the clear on entering step 1, drop any code already received.
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mMsgCode = "";
            }
        });

        mTvLeft.setOnClickListener(this);
        mTvGetCode.setOnClickListener(this);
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

            case R.id.tv_get_code:
                getMsgCode();
                break;

            case R.id.tv_confirm:
                submit();
                break;
        }
    }

    private void getMsgCode() {
        GetMsgCodeRequest request = new GetMsgCodeRequest();
        switch (mStep) {
            case 0:
                // Step 0 sends the full stored number, not the masked text shown in the field.
                mPhone = MyApplication.getInstance().getUserInfo().getPhone();
                request.phone = mPhone;
                break;

            case 1:
                mPhone = mEtPhone.getText().toString().trim();
                request.phone = mPhone;
                String phone = MyApplication.getInstance().getUserInfo().getPhone();
                // Asking for a code for the unchanged number is refused before any request is
                // sent.
                if (mPhone.equals(phone)) {
                    showToast("请输入新手机号");
                    return;
                }
                break;
        }
        // The code comes back as the response content and is cast to String in
        // onRequestSuccessful.
        sendRequest(request, String.class);
    }

    private void submit() {
        String phone = mEtPhone.getText().toString().trim();
        // In step 0 the field holds the masked number, so the stored full number is compared
        // instead.
        if (mStep == 0) {
            phone = MyApplication.getInstance().getUserInfo().getPhone();
        }
        String code = mEtCode.getText().toString().trim();

        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        // Both checks must pass. If no code was received, mMsgCode is empty and any entered code
        // fails; a code sent for another number fails the phone check.
        if (!code.equals(mMsgCode) || !phone.equals(mPhone)) {
            showToast("验证码错误");
            return;
        }
        switch (mStep) {
            case 0:
                // Clearing the phone field fires the text watcher, which also empties mMsgCode, so
                // the step-0 code can't be reused in step 1.
                mEtPhone.setText("");
                mEtCode.setText("");
                mEtPhone.setEnabled(true);
                mEtPhone.requestFocus();
                mEtPhone.setHint(R.string.str_login_txt_hint_input_new_phone);
                // The countdown is stopped and the button reset so a code for the new number can
                // be requested at once.
                mCountDownTimer.cancel();
                mTvGetCode.setEnabled(true);
                mTvGetCode.setText(R.string.str_login_btn_get_code);
                mTvConfirm.setText(R.string.str_confirm);
                mStep++;
                break;

            case 1:
                ModifyPhoneRequest request = new ModifyPhoneRequest();
                // mPhone holds the new number the accepted code was sent to, which equals the
                // field's trimmed text after the check above.
                request.phone = mPhone;
                request.userId = MyApplication.getInstance().getUserId_2();
                sendRequest(request, null);
                break;
        }
    }

    @Override
    public void onRequestSuccessful(BaseRequest baseRequest, BaseResponse baseResponse) {

        if (baseRequest instanceof GetMsgCodeRequest) {
            mTvGetCode.setEnabled(false);
            mCountDownTimer.start();
            // The code is kept on the device for comparison in submit; the button stays disabled
            // until the timer ends or step 0 completes.
            mMsgCode = (String) baseResponse.getContent();
        }

        if (baseRequest instanceof ModifyPhoneRequest) {
            showToast("修改成功");
            // The push tag is updated to the new number before that number is returned to the
            // caller.
            MyApplication.getInstance().setJpushTag(((ModifyPhoneRequest) baseRequest).phone);
            Intent in = new Intent();
            in.putExtra(PHONE, ((ModifyPhoneRequest) baseRequest).phone);
            setResult(Activity.RESULT_OK, in);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ticks that would otherwise keep updating mTvGetCode after the screen is gone.
        mCountDownTimer.cancel();
    }
}
