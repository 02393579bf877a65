package com.share.sharead;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.share.sharead.backend.BackendServer;
import com.share.sharead.backend.Db;
import com.share.sharead.model.UserModel;
import com.share.sharead.net.base.OnRequestListener;
import com.share.sharead.net.base.RequestManager;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static android.view.View.MeasureSpec.EXACTLY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the backend stand-in (reset before each test, reached through the JVM proxy settings),
 * login, screen start and a polling wait for OkHttp answers posted to the paused main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendServer backend;
    protected Db db;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // A click left pending by the previous test would keep ButterKnife's shared debounce shut.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        backend = BackendServer.get();
        backend.reset();
        db = backend.db();
    }

    /** Stops the screens this test started and drops their pending answers; the backend keeps running. */
    @After
    public void tearDownScreens() {
        for (ActivityController<?> c : started) {
            Activity a = c.get();
            cancel(a);
            if (a instanceof FragmentActivity) {
                for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) cancel(f);
            }
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already destroyed by the test
            }
        }
    }

    private static void cancel(Object listener) {
        if (listener instanceof OnRequestListener) RequestManager.getInstance().cancel((OnRequestListener) listener);
    }

    /** Finds or creates the backend user with this phone (password Db.PWD) and logs the app in as after a login. */
    protected Db.User loginAs(String phone) {
        Db.User u = db.userByPhone(phone);
        if (u == null) u = db.addUser(phone, Db.PWD);
        MyApplication.getInstance().setUserId(u.id, u.phone);
        MyApplication.getInstance().setUserInfo(new Gson().fromJson(new Gson().toJson(u), UserModel.class));
        idle(); // lets chat's login land
        return u;
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(c);
        idle();
        return c.get();
    }

    protected <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Recreates a started screen, as a rotation does, and returns the new one. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T recreate(T a) {
        for (ActivityController<?> c : started) {
            if (c.get() == a) return (T) c.recreate().get();
        }
        throw new AssertionError("not started by this test");
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    protected void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    /** Waits until the list has the row, lays the list out and returns the row's view. */
    protected View row(RecyclerView rv, int pos) {
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > pos);
        rv.measure(makeMeasureSpec(480, EXACTLY), makeMeasureSpec(20000, EXACTLY));
        rv.layout(0, 0, 480, 20000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    protected static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    protected static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /** The next started screen, which must be of this class. */
    protected Intent started(Class<?> cls) {
        Intent i = nextStartedIntent();
        assertNotNull("nothing started, expected " + cls.getSimpleName(), i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Writes a small picture into the file and returns the file. */
    protected static File picture(File f) {
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return f;
    }

    /** A new small picture file, as a camera or album hands it back. */
    protected static Uri photo() {
        try {
            return Uri.fromFile(picture(File.createTempFile("photo", ".png")));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Idles the main looper and sleeps a little until the condition holds; fails after 10 s. */
    protected void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met within 10 s");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the backend has received a request whose URL contains the fragment, and returns it. */
    protected BackendServer.Req waitForRequest(String fragment) {
        waitUntil(() -> backend.lastRequest(fragment) != null);
        return backend.lastRequest(fragment);
    }

    protected Intent nextStartedIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
