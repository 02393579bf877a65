/*
 * Keeps a content view's height equal to the visible window area below its top edge, so the
 * content stays above the navigation bar. initActivity attaches a global-layout listener to the
 * view. After each layout pass, resetViewHeight measures the visible frame and, only when the
 * usable height has changed, writes it into the view's layout params and requests another layout.
 * hasNavigationBar is a separate check that compares the display's real size with its usable size.
 */
package com.share.sharead.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 虚拟导航栏：内容区高度跟随可见区域，避免被导航栏遮挡
 */
public class NavigationBarUtil {
    private View mObserved;
    /**
     * Last height applied. It starts at 0, so the first non-zero measurement is always applied.
     */
    private int mUsableHeightPrevious;

    public static boolean hasNavigationBar(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics realMetrics = new DisplayMetrics();
        display.getRealMetrics(realMetrics);
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // A bar takes pixels from one dimension, so real height 2340 against usable height 2214
        // reports a bar. Either axis counts, which covers a bar at the side in landscape.
        return realMetrics.heightPixels - metrics.heightPixels > 0
                || realMetrics.widthPixels - metrics.widthPixels > 0;
    }

    public static void initActivity(View contentRoot) {
        // The instance stays alive only through the listener it registers on the view, so nothing
        // has to hold on to it.
        new NavigationBarUtil(contentRoot);
    }

    private NavigationBarUtil(View contentRoot) {
        mObserved = contentRoot;
        mObserved.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resetViewHeight();
            }
        });
    }

    private void resetViewHeight() {
        Rect r = new Rect();
        mObserved.getWindowVisibleDisplayFrame(r);
        int[] location = new int[2];
        mObserved.getLocationOnScreen(location);
        // Visible bottom in screen coordinates minus the view's top on screen, so a visible bottom
        // of 2214 and a view top of 72 give a height of 2142.
        int usableHeightNow = r.bottom - location[1];
        // Skipping unchanged heights stops the requestLayout below from starting an endless chain,
        // since every layout fires this listener again.
        if (usableHeightNow != mUsableHeightPrevious) {
            ViewGroup.LayoutParams params = mObserved.getLayoutParams();
            // Assumes the view is already attached and has layout params.
            params.height = usableHeightNow;
            mObserved.requestLayout();
            mUsableHeightPrevious = usableHeightNow;
        }
    }
}
