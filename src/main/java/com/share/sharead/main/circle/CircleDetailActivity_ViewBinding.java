/*
 * Wires CircleDetailActivity's six view fields to the views in its layout and sends taps on the
 * left title, right title and submit views to one onClick(View) handler. Each lookup fails with an
 * error naming the field if the id is missing or the view has the wrong type. unbind reverses all
 * of it: it nulls the fields, detaches the three click listeners and refuses to run twice.
 */
package com.share.sharead.main.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.share.sharead.R;

public class CircleDetailActivity_ViewBinding implements Unbinder {
    private CircleDetailActivity target;

    /**
     * The three clickable views are kept separately because unbind nulls the target's fields first
     * and still has to remove the listeners afterwards.
     */
    private View tvLeftView;
    private View tvRightView;
    private View llSubmitView;

    @UiThread
    public CircleDetailActivity_ViewBinding(CircleDetailActivity target) {
        // Uses the whole window content as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CircleDetailActivity_ViewBinding(final CircleDetailActivity target, View source) {
        this.target = target;

        View view;
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onClick'");
        target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
        tvLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through, so a single handler can tell the three
                // sources apart.
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_submit, "field 'llSubmit' and method 'onClick'");
        target.llSubmit = Utils.castView(view, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
        llSubmitView = view;
        // Same debouncing wrapper as the title bar views, so quick double taps on submit reach
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CircleDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rlRoot = null;
        target.tvLeft = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.rvContent = null;
        target.llSubmit = null;

        // Removing the listeners drops their captured references to the activity, which they hold
        // through the final target parameter.
        tvLeftView.setOnClickListener(null);
        tvLeftView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        llSubmitView.setOnClickListener(null);
        llSubmitView = null;
    }
}
