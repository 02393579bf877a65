package com.share.sharead.merchant;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.share.sharead.AppTest;
import com.share.sharead.MyApplication;
import com.share.sharead.backend.Db;
import com.share.sharead.common.SelectPictureActivity;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Merchant-area test helpers: the seeded shop owner logged in as merchant, a picked photo, dialog buttons. */
public abstract class MerchantTest extends AppTest {
    static final String OWNER = "13800000002";
    static final String BUYER = "13800000001";

    /** A click left pending by an earlier test (ButterKnife's static debounce flag) must not swallow this test's clicks. */
    protected void click(View v) {
        v.performClick();
        idle();
    }

    protected Intent waitForIntent() {
        Intent[] found = new Intent[1];
        waitUntil(() -> (found[0] = nextStartedIntent()) != null);
        return found[0];
    }

    protected Db.User loginMerchant() {
        Db.User u = loginAs(OWNER);
        MyApplication.getInstance().setMyIdentity(2);
        return u;
    }

    protected Db.Store shop() {
        return db.storeOf(db.userByPhone(OWNER).id);
    }

    /** Answers the picture picker the screen just opened with these photos (as SelectPictureActivity does). */
    protected void pick(Activity a, Uri... photos) {
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(SelectPictureActivity.class.getName(), request.getComponent().getClassName());
        Intent data = new Intent().setData(photos[0]);
        data.putParcelableArrayListExtra(SelectPictureActivity.DATA_PHOTOS_KEY, new ArrayList<>(Arrays.asList(photos)));
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, data);
        idle();
    }

    protected void clickDialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    /** The first view under root showing exactly this text. */
    protected static TextView findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }
}
