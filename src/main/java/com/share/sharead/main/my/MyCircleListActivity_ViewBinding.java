/*
 * Binds the circle-list screen's views to MyCircleListActivity and routes taps on tv_left to the
 * activity's onClick(). The constructor looks up four required views, writes them into the
 * activity's fields and attaches a debouncing click listener. unbind() reverses this by nulling
 * those fields and detaching the listener.
 */
package com.share.sharead.main.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.share.sharead.R;

public class MyCircleListActivity_ViewBinding implements Unbinder {
    private MyCircleListActivity target;

    /**
     * Keeps the tv_left view after binding so that unbind() can remove its click listener.
     */
    private View view7f080266;

    public MyCircleListActivity_ViewBinding(MyCircleListActivity target) {
        // Binds against the window's decor view, so it only finds the views once setContentView
        // has run.
        this(target, target.getWindow().getDecorView());
    }

    public MyCircleListActivity_ViewBinding(final MyCircleListActivity target, View source) {
        this.target = target;

        View view;
        // The description string goes into the exception findRequiredView throws when the layout
        // has no view with this id.
        view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onClick'");
        target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
        view7f080266 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // DebouncingOnClickListener drops a repeat tap that arrives before the previous
                // one has been handled.
                target.onClick();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.rvCircle = Utils.findRequiredViewAsType(source, R.id.rv_circle, "field 'rvCircle'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyCircleListActivity target = this.target;
        // target doubles as the bound flag, so a second unbind() throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLeft = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.rvCircle = null;

        view7f080266.setOnClickListener(null);
        view7f080266 = null;
    }
}
