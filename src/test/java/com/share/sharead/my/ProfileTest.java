/*
 * Tests of the profile editing screens: avatar, name, phone, password and logout. Each test logs a
 * seeded user in, drives the edit screens, then checks both the user record in db and the user
 * cached by MyApplication. Sub-screens launched for a result are only recorded, so the tests start
 * them directly. Their result intent is handed back to ModifyInfoActivity with result(), which
 * answers the request that screen started last.
 */
package com.share.sharead.my;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.backend.Db;
import com.share.sharead.common.SelectPictureActivity;
import com.share.sharead.main.MainActivity;
import com.share.sharead.main.my.ModifyInfoActivity;
import com.share.sharead.main.my.ModifyNameActivity;
import com.share.sharead.main.my.ModifyPhoneActivity;
import com.share.sharead.main.my.ModifyPswActivity;

import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J59 avatar, J60 name, J61 phone, J62 password, J63 logout. */
public class ProfileTest extends MyAppTest {

    /** J59: picked photo → crop 300×300 → upload → profile reloaded → screen closes. */
    @Test
    public void changeAvatar() throws Exception {
        Db.User u = loginAs("13800000001");
        String before = u.head_img;
        ModifyInfoActivity info = start(ModifyInfoActivity.class);
        // The cover row starts picture selection for a result. peek leaves that request queued, so
        // result() can answer it next.
        click(info, R.id.rl_cover);
        assertEquals(SelectPictureActivity.class.getName(),
                shadowOf(info).peekNextStartedActivityForResult().intent.getComponent().getClassName());
        // The picked photo's uri goes back as result data, and the screen replies by starting a
        // crop of it.
        result(info, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/photo/1")));
        Intent crop = shadowOf(info).peekNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // Only the output width of 300 is asserted here.
        assertEquals(300, crop.getIntExtra("outputX", 0));
        // A picture is placed at the crop's output path before the crop result is delivered. That
        // result carries no data, so the image must be read from the file.
        picture(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        result(info, Activity.RESULT_OK, null);
        waitUntil(info::isFinishing);
        // The upload must yield a new head_img, and the cached user must hold the same value.
        assertNotEquals(before, u.head_img);
        assertEquals(u.head_img, MyApplication.getInstance().getUserInfo().getHead_img());
    }

    /** J60: empty name refused; a new name is saved and handed back to the profile screen. */
    @Test
    public void changeName() {
        Db.User u = loginAs("13800000001");
        ModifyInfoActivity info = start(ModifyInfoActivity.class);
        click(info, R.id.rl_name);
        ModifyNameActivity name = start(ModifyNameActivity.class);
        // A single space is refused just like an empty name.
        type(name, R.id.et_name, " ");
        click(name, R.id.tv_confirm);
        assertEquals("请输入用户名", lastToast());
        type(name, R.id.et_name, "明哥");
        click(name, R.id.tv_confirm);
        waitUntil(name::isFinishing);
        assertEquals("明哥", u.name);
        assertEquals(Activity.RESULT_OK, shadowOf(name).getResultCode());
        // The name screen's result is forwarded by hand, so the profile screen updates both its
        // label and the cached user.
        result(info, Activity.RESULT_OK, shadowOf(name).getResultIntent());
        assertEquals("明哥", text(info, R.id.tv_name));
        assertEquals("明哥", MyApplication.getInstance().getUserInfo().getName());
    }

    /** J61: code to the old phone, then the new phone with its own code; same phone and wrong code refused; the app keeps the new phone. */
    @Test
    public void changePhone() {
        Db.User u = loginAs("13800000001");
        ModifyInfoActivity info = start(ModifyInfoActivity.class);
        click(info, R.id.rl_phone);
        ModifyPhoneActivity phone = start(ModifyPhoneActivity.class);
        // The current phone is shown masked, and the field stays uneditable until the old number
        // is verified.
        assertEquals("138****0001", text(phone, R.id.et_phone));
        click(phone, R.id.tv_get_code);
        // The code goes to the old number, and the button stays disabled after sending.
        waitUntil(() -> db.smsCodes.containsKey("13800000001") && !phone.findViewById(R.id.tv_get_code).isEnabled());
        // A wrong code is rejected in this first step.
        type(phone, R.id.et_code, "1");
        click(phone, R.id.tv_confirm);
        assertEquals("验证码错误", lastToast());
        type(phone, R.id.et_code, db.smsCodes.get("13800000001"));
        click(phone, R.id.tv_confirm);
        assertTrue(phone.findViewById(R.id.et_phone).isEnabled());
        // Entering the same number as before is refused before any code is sent.
        type(phone, R.id.et_phone, "13800000001");
        click(phone, R.id.tv_get_code);
        assertEquals("请输入新手机号", lastToast());
        type(phone, R.id.et_phone, "13900000011");
        click(phone, R.id.tv_get_code);
        waitUntil(() -> db.smsCodes.containsKey("13900000011") && !phone.findViewById(R.id.tv_get_code).isEnabled());
        type(phone, R.id.et_code, db.smsCodes.get("13900000011"));
        click(phone, R.id.tv_confirm);
        waitUntil(phone::isFinishing);
        assertEquals("13900000011", u.phone);
        // The new phone goes back under ModifyPhoneActivity.PHONE, and forwarding it updates the
        // phone the app keeps.
        assertEquals("13900000011", shadowOf(phone).getResultIntent().getStringExtra(ModifyPhoneActivity.PHONE));
        result(info, Activity.RESULT_OK, shadowOf(phone).getResultIntent());
        assertEquals("13900000011", MyApplication.getInstance().getUserPhone());
    }

    /** J62: the checks run in order before anything is sent, then the password changes. */
    @Test
    public void changePassword() {
        Db.User u = loginAs("13800000001");
        ModifyPswActivity psw = start(ModifyPswActivity.class);
        // Only the old password and a 5-character new one are set, so the length check fails
        // first.
        type(psw, R.id.et_old_psw, Db.PWD);
        type(psw, R.id.et_new_psw, "12345");
        click(psw, R.id.tv_confirm);
        assertEquals("新密码不能为空,且不少于6位", lastToast());
        // A new password equal to the old one fails the second check.
        type(psw, R.id.et_new_psw, Db.PWD);
        click(psw, R.id.tv_confirm);
        assertEquals(psw.getString(R.string.str_login_txt_hint_newpsw_same_old), lastToast());
        // The new password is now valid and different, but the confirmation differs by one letter.
        type(psw, R.id.et_new_psw, "abcdef");
        type(psw, R.id.et_confirm_psw, "abcdeg");
        click(psw, R.id.tv_confirm);
        assertEquals("两次密码输入不同，请确认", lastToast());
        // None of the three refusals sent the editpwd request.
        assertNull(backend.lastRequest("Login/editpwd"));
        type(psw, R.id.et_confirm_psw, "abcdef");
        click(psw, R.id.tv_confirm);
        waitUntil(psw::isFinishing);
        assertEquals("abcdef", u.pwd);
        assertEquals("修改成功", lastToast());
    }

    /** J63: logging out clears the user and reopens the main screen. */
    @Test
    public void logout() {
        loginAs("13800000001");
        ModifyInfoActivity info = start(ModifyInfoActivity.class);
        // Logout clears the cached user and id at once, closes the screen and starts the main
        // screen.
        click(info, R.id.tv_logout);
        assertEquals("", MyApplication.getInstance().getUserId_2());
        assertNull(MyApplication.getInstance().getUserInfo());
        assertTrue(info.isFinishing());
        started(MainActivity.class);
        assertFalse(MyApplication.getInstance().getUserInfo() != null);
    }
}
