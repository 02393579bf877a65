package com.share.sharead;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseUtils;

import com.share.sharead.backend.Db;
import com.share.sharead.database.SaDatabaseHelper;
import com.share.sharead.database.UserTable;
import com.share.sharead.login.LoginActivity;
import com.share.sharead.main.my.MyCollectActivity;
import com.share.sharead.model.UserModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The core the screens rest on: the kept login, the local user table and a screen's answer to a failed request. */
public class CoreTest extends AppTest {

    /** A new start of the app, reading what the last one kept. */
    private static MyApplication restartApp() {
        MyApplication app = new MyApplication();
        ReflectionHelpers.callInstanceMethod(ContextWrapper.class, app, "attachBaseContext",
                ClassParameter.from(Context.class, RuntimeEnvironment.getApplication().getBaseContext()));
        app.onCreate();
        return app;
    }

    private static UserModel user(String id, String name, String phone) {
        UserModel u = new UserModel();
        u.setId(id);
        u.setName(name);
        u.setPhone(phone);
        return u;
    }

    /** The logged-in user and the identity are read back after a restart; a logout is too. */
    @Test
    public void loginKeptAcrossRestarts() {
        MyApplication app = MyApplication.getInstance();
        app.setUserId("1", "13800000001");
        app.setUserInfo(user("1", "小明", "13800000001"));
        app.setMyIdentity(2);

        MyApplication restarted = restartApp();
        assertEquals("1", restarted.getUserId_2());
        assertEquals("13800000001", restarted.getUserPhone());
        assertEquals("小明", restarted.getUserInfo().getName());
        assertTrue(restarted.isMerchant());

        restarted.setUserId("", "");
        restarted.setUserInfo(null);
        MyApplication loggedOut = restartApp();
        assertEquals("", loggedOut.getUserId_2());
        assertNull(loggedOut.getUserInfo());
    }

    /** One row a user: a new row replaces the one with the same id and the one with the same phone. */
    @Test
    public void userTableKeepsOneRowPerUser() {
        UserTable table = new UserTable();
        table.deleteAll();
        assertTrue(table.insert(user("1", "小明", "13800000001")));
        assertTrue(table.insert(user("1", "小明", "13900000001")));
        assertNull(table.getUserByPhone("13800000001"));
        assertEquals("13900000001", table.getUserById("1").getPhone());

        assertTrue(table.insert(user("9", "新号", "13900000001")));
        assertNull(table.getUserById("1"));
        assertEquals("9", table.getUserByPhone("13900000001").getId());
        assertTrue(table.insert(user("2", "王老板", "13800000002")));
        assertEquals("王老板", table.getUserById("2").getName());
        assertEquals(2, DatabaseUtils.queryNumEntries(SaDatabaseHelper.getInstance().getReadableDatabase(),
                table.getTableName()));
        assertFalse(table.insert(new UserModel()));
    }

    /** Code 300 opens the login dialog instead of a toast; another code shows the server's message. */
    @Test
    public void requestErrorAsksForLoginOrShowsMessage() {
        MyApplication.getInstance().setUserId("99", "13900000099");
        start(MyCollectActivity.class);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("尚未登录，去登录？", text(dialog.getWindow().getDecorView(), R.id.tv_msg));
        assertNull(lastToast());

        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_psw, "wrong-" + Db.PWD);
        click(login, R.id.tv_user_agree);
        click(login, R.id.tv_login);
        waitUntil(() -> "密码错误".equals(lastToast()));
        assertFalse(login.isFinishing());
        assertEquals("99", MyApplication.getInstance().getUserId_2());
    }
}
