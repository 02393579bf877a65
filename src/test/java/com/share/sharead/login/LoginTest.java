/*
 * Drives the login screen. One test types a phone number and password, ticks the agreement and
 * logs in, then reads the user held by the app, the chat client's current user and the password
 * the backend received. The other test presses login with one more field filled each time and
 * checks the toast for each refusal.
 */
package com.share.sharead.login;

import android.widget.EditText;

import com.hyphenate.chat.EMClient;
import com.share.sharead.AppTest;
import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.backend.Db;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class LoginTest extends AppTest {

    /** J03: phone + password, agreement ticked, login: the app holds the user, chat logs in and the screen closes. */
    @Test
    public void logsInWithPhoneAndPassword() {
        LoginActivity activity = start(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) activity.findViewById(R.id.et_psw)).setText(Db.PWD);
        // Tapping the agreement text ticks it; without this the login click stops at the agreement
        // toast, as the second test shows.
        activity.findViewById(R.id.tv_user_agree).performClick();
        activity.findViewById(R.id.tv_login).performClick();

        // Login completes only after the backend answers, so the test waits for the screen to
        // finish before reading the user state.
        waitUntil(activity::isFinishing);
        assertEquals("1", MyApplication.getInstance().getUserId_2());
        assertEquals("13800000001", MyApplication.getInstance().getUserPhone());
        assertEquals("小明", MyApplication.getInstance().getUserInfo().getName());
        assertEquals("13800000001", EMClient.getInstance().getCurrentUser());
        // The pwd form field of the last signin request equals the typed password, so it was sent
        // as entered.
        assertEquals(Db.PWD, backend.lastRequest("Login/signin").form.get("pwd"));
    }

    /** J03: an empty phone, an empty password and the unticked agreement are refused before anything is sent. */
    @Test
    public void loginChecksFieldsFirst() {
        LoginActivity activity = start(LoginActivity.class);
        // The checks run in a fixed order (phone, password, agreement), so each click after typing
        // one more field reaches the next toast.
        click(activity, R.id.tv_login);
        assertEquals(activity.getString(R.string.str_login_txt_hint_input_phone), lastToast());
        type(activity, R.id.et_phone, "13800000001");
        click(activity, R.id.tv_login);
        assertEquals(activity.getString(R.string.str_login_txt_hint_input_psw), lastToast());
        type(activity, R.id.et_psw, Db.PWD);
        click(activity, R.id.tv_login);
        assertEquals("请先同意我们的协议", lastToast());
        // A null request proves that all three refusals happened before anything was sent.
        assertNull(backend.lastRequest("Login/signin"));
    }
}
