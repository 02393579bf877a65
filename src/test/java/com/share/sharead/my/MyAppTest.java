package com.share.sharead.my;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.share.sharead.AppTest;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the "my" and "msg" tests: typing, clicking, texts, list rows and results. */
public abstract class MyAppTest extends AppTest {

    /** The view of the pager page whose fragment was made with this "type" argument. */
    protected View page(FragmentActivity a, int type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("type", -1) == type) return f.getView();
        }
        throw new AssertionError("no page of type " + type);
    }

    /** Hands a result to the activity for the request it started last. */
    protected void result(Activity a, int code, Intent data) {
        Intent req = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(req, code, data);
        idle();
    }
}
