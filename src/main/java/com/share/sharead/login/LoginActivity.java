/*
 * Login screen offering phone-and-password login and WeChat login through the UMeng social SDK.
 * Password login needs a phone, a password and a ticked agreement. Its reply is the user id, which
 * is stored with the phone; then the profile is fetched and stored, and the screen closes. WeChat
 * login first gets an openid and name from the SDK, then asks the server about that openid. Status
 * "0" opens BindPhoneActivity with both values. Otherwise the returned id and phone are stored and
 * the profile is fetched. onResume fetches the profile whenever a user id is already present.
 */
package com.share.sharead.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.model.UserModel;
import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.BaseResponse;
import com.share.sharead.net.base.RequestManager;
import com.share.sharead.net.request.GetUserInfoReqeust;
import com.share.sharead.net.request.LoginRequest;
import com.share.sharead.net.request.WxLoginRequest;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTvLeft,mTvTitle,mTvRight,mTvRegist,mTvForgetPsw,mTvLogin,mTvWxLogin,mTvUserAgree,mTvUserProtocol,mTvUserPrivacy;
    private EditText mEtPhone,mEtPsw;
    /**
     * The auth listener fills these, and they are passed on to BindPhoneActivity.
     */
    public String openid,wxName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first. When getUserId_2 is non-empty, its value is
        // used as uid for the profile fetch, and a successful reply closes this screen.
        if(!MyApplication.getInstance().getUserId_2().isEmpty()){
            getUserInfo();
        }
    }

    private void initView() {
        mTvLeft = findViewById(R.id.tv_left);
        mTvTitle = findViewById(R.id.tv_title);
        mTvRight = findViewById(R.id.tv_right);
        mEtPhone = findViewById(R.id.et_phone);
        mEtPsw = findViewById(R.id.et_psw);
        mTvRegist = findViewById(R.id.tv_regist);
        mTvForgetPsw = findViewById(R.id.tv_forget_psw);
        mTvLogin = findViewById(R.id.tv_login);
        mTvWxLogin = findViewById(R.id.tv_wx_login);
        mTvUserAgree = findViewById(R.id.tv_user_agree);
        mTvUserProtocol = findViewById(R.id.tv_userprotocol);
        mTvUserPrivacy = findViewById(R.id.tv_user_privacy);


        mTvTitle.setText("登录");
        mTvLeft.setOnClickListener(this);
        mTvRegist.setOnClickListener(this);
        mTvForgetPsw.setOnClickListener(this);
        mTvLogin.setOnClickListener(this);
        mTvWxLogin.setOnClickListener(this);
        mTvUserAgree.setOnClickListener(this);
        mTvUserProtocol.setOnClickListener(this);
        mTvUserPrivacy.setOnClickListener(this);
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
            case R.id.tv_regist:
                //注册
                startActivity(new Intent(LoginActivity.this,RegistActivity.class));
                break;
            case R.id.tv_forget_psw:
                //忘记密码
                startActivity(new Intent(LoginActivity.this,ForgetPswActivity.class));
                break;
            case R.id.tv_login:
                //登录
                submit();
                break;
            case R.id.tv_wx_login:
                //微信登录
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN,authListener);
                break;
            case R.id.tv_user_agree:
                //是否同意用户协议
                mTvUserAgree.setSelected(!mTvUserAgree.isSelected());
                break;
            case R.id.tv_userprotocol:
                //用户协议
                startActivity(new Intent(LoginActivity.this,UserAgreementActivity.class));
                break;
            case R.id.tv_user_privacy:
                //隐私协议
                startActivity(new Intent(LoginActivity.this,UserPrivacyActivity.class));
                break;
        }
    }

    /**
     * 提交 登录
     */
    private void submit() {
        if(TextUtils.isEmpty(mEtPhone.getText().toString().trim())){
            showToast(getResources().getString(R.string.str_login_txt_hint_input_phone));
            return;
        }
        if(TextUtils.isEmpty(mEtPsw.getText().toString().trim())){
            showToast(getResources().getString(R.string.str_login_txt_hint_input_psw));
            return;
        }

        // The agreement is checked only after both fields are filled, so an empty field's toast
        // shows first.
        if(!mTvUserAgree.isSelected()){
            showToast("请先同意我们的协议");
            return;
        }
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.phone=mEtPhone.getText().toString().trim();
        loginRequest.pwd=mEtPsw.getText().toString().trim();
        // The reply content is expected to be the user id as a String.
        sendRequest(loginRequest,String.class);
    }

    @Override
    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
        if(request instanceof LoginRequest){
            String content = (String) response.getContent();
            // The phone stored with the id comes from the request, not from the reply.
            MyApplication.getInstance().setUserId(content,((LoginRequest) request).phone);
            getUserInfo();
        }
        if(request instanceof GetUserInfoReqeust){
            // The content is a UserModel because getUserInfo asked for UserModel.class.
            MyApplication.getInstance().setUserInfo((UserModel) response.getContent());
            finish();
        }

        if(request instanceof WxLoginRequest){
            try {
                JSONObject jsonObject = (JSONObject) response.getContent();
                String status = jsonObject.getString("status");
                // Only the exact string "0" counts as unbound. Any other status is read as bound,
                // and id and phone are taken from the reply.
                if(status.equals("0")){
                    //没有绑定手机号，跳转到绑定手机号页面
                    Intent intent = new Intent(this,BindPhoneActivity.class);
                    intent.putExtra("openid",openid);
                    intent.putExtra("name",wxName);
                    startActivity(intent);
                    // This screen closes, so binding goes on in BindPhoneActivity alone.
                    finish();
                }else{
                    String id = jsonObject.getString("id");
                    String phone = jsonObject.getString("phone");
                    MyApplication.getInstance().setUserId(id,phone);
                    getUserInfo();
                }
            } catch (JSONException e) {
                // A missing key is only printed, and the user stays on this screen.
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        GetUserInfoReqeust getUserInfoReqeust = new GetUserInfoReqeust();
        // The uid comes from the application object, so this works after a password login, a
        // WeChat login or a resume.
        getUserInfoReqeust.uid= MyApplication.getInstance().getUserId_2();
        sendRequest(getUserInfoReqeust,UserModel.class);
    }

    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // The SDK result map is read by the keys "openid" and "name". A missing key gives
            // null.
            openid = map.get("openid");//唯一标识
            wxName = map.get("name");//微信名称
            /**
             * 调用微信登录接口
             */
            WxLoginRequest wxLoginRequest = new WxLoginRequest(openid);
            // The request is sent with this activity passed in, and its JSONObject reply is
            // handled by the WxLoginRequest branch of onRequestSuccessful.
            RequestManager.getInstance().sendRequest(wxLoginRequest, JSONObject.class, LoginActivity.this);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Authorisation failures only show the throwable's message, and login does not
            // continue.
            showToast(throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {

        }
    };
}
