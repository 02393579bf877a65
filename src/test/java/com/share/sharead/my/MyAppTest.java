package com.share.sharead.my;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.share.sharead.AppTest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the "my" and "msg" tests: typing, clicking, texts, list rows and results. */
public abstract class MyAppTest extends AppTest {

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    protected void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    protected void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    /** Waits until the list has the row, lays it out and returns the row's view. */
    protected View row(RecyclerView rv, int pos) {
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > pos);
        rv.measure(makeMeasureSpec(480, EXACTLY), makeMeasureSpec(20000, EXACTLY));
        rv.layout(0, 0, 480, 20000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    protected static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Writes a small picture to the file and returns the file. */
    protected static File picture(File f) throws IOException {
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** The view of the pager page whose fragment was made with this "type" argument. */
    protected View page(FragmentActivity a, int type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("type", -1) == type) return f.getView();
        }
        throw new AssertionError("no page of type " + type);
    }

    /** The next started activity, checked to be of this class. */
    protected Intent started(Class<?> cls) {
        Intent i = nextStartedIntent();
        assertEquals(cls.getName(), i == null ? null : i.getComponent().getClassName());
        return i;
    }

    /** Hands a result to the activity for the request it started last. */
    protected void result(Activity a, int code, Intent data) {
        Intent req = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(req, code, data);
        idle();
    }
}
