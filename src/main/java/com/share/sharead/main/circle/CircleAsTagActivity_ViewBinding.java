/*
 * Connects CircleAsTagActivity's view fields to the views in its layout and sends taps on the left
 * title bar view to the activity's onClick. The one-argument constructor searches the window's
 * decor view. unbind later clears the fields and the click listener so the activity's views can be
 * released, and it may run only once.
 */
package com.share.sharead.main.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.share.sharead.R;
import com.share.sharead.widget.refreshview.RefreshRecycleView;

public class CircleAsTagActivity_ViewBinding implements Unbinder {
    private CircleAsTagActivity target;

    /**
     * Kept so unbind can still detach the listener after the target's fields are nulled.
     */
    private View tvLeftView;

    @UiThread
    public CircleAsTagActivity_ViewBinding(CircleAsTagActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CircleAsTagActivity_ViewBinding(final CircleAsTagActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onClick'");
        target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
        tvLeftView = view;
        // The debouncing listener ignores a tap that follows too closely after a previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.rrvCircle = Utils.findRequiredViewAsType(source, R.id.rrv_circle, "field 'rrvCircle'", RefreshRecycleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CircleAsTagActivity target = this.target;
        // A second unbind throws instead of silently clearing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvLeft = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.rrvCircle = null;

        tvLeftView.setOnClickListener(null);
        tvLeftView = null;
    }
}
