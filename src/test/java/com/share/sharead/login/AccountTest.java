package com.share.sharead.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.share.sharead.AppTest;
import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.backend.Db;
import com.umeng.socialize.UMShareAPI;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J04 WeChat login, J05 bind phone, J06 register, J07 reset password, J08 agreement texts; login checks. */
public class AccountTest extends AppTest {

    /** Types the phone, asks for the SMS code and types the code the backend sent. */
    private void getCode(Activity a, String phone) {
        type(a, R.id.et_phone, phone);
        assertTrue(a.findViewById(R.id.tv_get_code).isEnabled());
        click(a, R.id.tv_get_code);
        waitUntil(() -> !a.findViewById(R.id.tv_get_code).isEnabled());
        type(a, R.id.et_code, db.smsCodes.get(phone));
    }

    private void wxAuth(String openid) {
        Map<String, String> data = new HashMap<>();
        data.put("openid", openid);
        data.put("name", "微信用户");
        UMShareAPI.setNextResult(UMShareAPI.Result.SUCCESS, data);
    }

    /** J04: an unknown WeChat account is sent to bind a phone with its openid and nickname. */
    @Test
    public void newWechatAccountGoesToBindPhone() {
        wxAuth("wx-new");
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_wx_login);
        waitUntil(login::isFinishing);
        Intent bind = nextStartedIntent();
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("wx-new", bind.getStringExtra("openid"));
        assertEquals("微信用户", bind.getStringExtra("name"));
        assertEquals("", MyApplication.getInstance().getUserId_2());
    }

    /** J04: a bound WeChat account logs in directly and loads the profile. */
    @Test
    public void boundWechatAccountLogsIn() {
        db.userByPhone("13800000003").openid = "wx-hong";
        wxAuth("wx-hong");
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_wx_login);
        waitUntil(login::isFinishing);
        assertEquals("13800000003", MyApplication.getInstance().getUserPhone());
        assertEquals("小红", MyApplication.getInstance().getUserInfo().getName());
    }

    /** J05: the code is requested at 11 digits, checked locally, and binding logs the new account in. */
    @Test
    public void bindPhoneCreatesAndLogsInAccount() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class)
                .putExtra("openid", "wx-new").putExtra("name", "微信用户");
        BindPhoneActivity bind = start(BindPhoneActivity.class, intent);
        type(bind, R.id.et_phone, "1390000");
        assertFalse(bind.findViewById(R.id.tv_get_code).isEnabled());
        getCode(bind, "13900000009");
        click(bind, R.id.tv_bind);
        waitUntil(bind::isFinishing);
        Db.User u = db.userByPhone("13900000009");
        assertEquals("wx-new", u.openid);
        assertEquals("微信用户", u.name);
        assertEquals(u.id, MyApplication.getInstance().getUserId_2());
    }

    /** J05/J06: an empty code, a wrong code, or a phone changed after the code was sent are refused locally. */
    @Test
    public void codeChecksRefuseBeforeSending() {
        RegistActivity regist = start(RegistActivity.class);
        type(regist, R.id.et_phone, "13900000008");
        click(regist, R.id.tv_regist);
        assertEquals(regist.getString(R.string.str_login_txt_hint_input_code), lastToast());
        getCode(regist, "13900000008");
        type(regist, R.id.et_code, "000000".equals(db.smsCodes.get("13900000008")) ? "111111" : "000000");
        click(regist, R.id.tv_regist);
        assertEquals("验证码错误", lastToast());
        type(regist, R.id.et_code, db.smsCodes.get("13900000008"));
        type(regist, R.id.et_phone, "13900000007");
        click(regist, R.id.tv_regist);
        assertEquals("验证码错误", lastToast());
        assertNull(backend.lastRequest("Login/signup"));
    }

    /** J06: password length and the agreement are checked, then the account is created and logged in. */
    @Test
    public void registerChecksPasswordAndAgreement() {
        RegistActivity regist = start(RegistActivity.class);
        getCode(regist, "13900000006");
        type(regist, R.id.et_psw, "12345");
        click(regist, R.id.tv_regist);
        assertEquals("密码不能为空,且不少于6位", lastToast());
        type(regist, R.id.et_psw, "abcdef");
        click(regist, R.id.tv_regist);
        assertEquals("注册请先同意我们的协议", lastToast());
        click(regist, R.id.tv_user_agree);
        click(regist, R.id.tv_regist);
        waitUntil(regist::isFinishing);
        Db.User u = db.userByPhone("13900000006");
        assertEquals("abcdef", u.pwd);
        assertEquals(u.id, MyApplication.getInstance().getUserId_2());
        assertEquals("13900000006", MyApplication.getInstance().getUserInfo().getPhone());
    }

    /** J06: a phone that already has an account is refused with the server's message; no account is added. */
    @Test
    public void registerRefusesExistingPhone() {
        RegistActivity regist = start(RegistActivity.class);
        getCode(regist, "13800000003");
        type(regist, R.id.et_psw, "abcdef");
        click(regist, R.id.tv_user_agree);
        click(regist, R.id.tv_regist);
        waitUntil(() -> "该手机号已注册".equals(lastToast()));
        assertFalse(regist.isFinishing());
        assertEquals(3, db.users.size());
        assertEquals(Db.PWD, db.userByPhone("13800000003").pwd);
    }

    /** J07: a new password replaces the old one; the same password as before is refused with its own message. */
    @Test
    public void resetPassword() {
        ForgetPswActivity forget = start(ForgetPswActivity.class);
        getCode(forget, "13800000001");
        type(forget, R.id.et_psw, Db.PWD);
        click(forget, R.id.tv_confirm);
        waitUntil(() -> forget.getString(R.string.str_login_txt_hint_newpsw_same_old).equals(lastToast()));
        assertFalse(forget.isFinishing());
        type(forget, R.id.et_psw, "654321");
        click(forget, R.id.tv_confirm);
        waitUntil(forget::isFinishing);
        assertEquals("654321", db.userByPhone("13800000001").pwd);
    }

    /** J08: the agreement and the privacy policy screens show their own text from the same endpoint. */
    @Test
    public void agreementAndPrivacyTexts() {
        db.texts.put("agreement", "协议&quot;条款&quot;");
        UserAgreementActivity agreement = start(UserAgreementActivity.class);
        TextView text = agreement.findViewById(R.id.tv_agreement);
        waitUntil(() -> text.getText().length() > 0);
        assertEquals("协议\"条款\"", text.getText().toString());
        UserPrivacyActivity privacy = start(UserPrivacyActivity.class);
        TextView ptext = privacy.findViewById(R.id.tv_agreement);
        waitUntil(() -> ptext.getText().length() > 0);
        assertEquals("隐私政策：我们只在提供服务所需范围内使用您的信息。", ptext.getText().toString());
        assertEquals("隐私协议", ((TextView) privacy.findViewById(R.id.tv_title)).getText().toString());
    }
}
