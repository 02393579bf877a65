package com.share.sharead.circle;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.share.sharead.AppTest;
import com.share.sharead.R;
import com.share.sharead.main.circle.MainCircleFragment;
import com.share.sharead.widget.refreshview.RefreshRecycleView;

import org.robolectric.shadows.ShadowDialog;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;

/** Helpers of the circle tests: rows of a list, texts, clicks and the latest dialog. */
public abstract class CircleAppTest extends AppTest {

    /** The list of page pos of the circle tab. */
    protected RecyclerView page(MainCircleFragment f, int pos) {
        idle();
        Fragment page = f.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_fragment + ":" + pos);
        return ((RefreshRecycleView) page.getView().findViewById(R.id.rv_circle)).getRecyclerView();
    }

    protected void layout(RecyclerView rv, int height) {
        rv.measure(makeMeasureSpec(480, EXACTLY), makeMeasureSpec(height, EXACTLY));
        rv.layout(0, 0, 480, height);
    }

    protected Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }
}
