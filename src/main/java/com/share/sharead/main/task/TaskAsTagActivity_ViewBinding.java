/*
 * Wires a TaskAsTagActivity to its layout by copying the views with ids tv_left, tv_title,
 * tv_right and rrv_circle into the activity's fields. It also attaches a debounced click listener
 * on tv_left that calls the activity's onClick. unbind reverses all of this and may be called only
 * once.
 */
package com.share.sharead.main.task;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.share.sharead.R;
import com.share.sharead.widget.refreshview.RefreshRecycleView;

public class TaskAsTagActivity_ViewBinding implements Unbinder {
    private TaskAsTagActivity target;

    /**
     * Kept so unbind can detach the click listener after the activity's field has been nulled.
     */
    private View tvLeftView;

    @UiThread
    public TaskAsTagActivity_ViewBinding(TaskAsTagActivity target) {
        // Uses the window's decor view as the root in which all ids are looked up.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaskAsTagActivity_ViewBinding(final TaskAsTagActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the view is absent, with the message naming the field and the method that
        // depend on it.
        view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onClick'");
        target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
        tvLeftView = view;
        // The debouncing listener drops repeated clicks that come in quick succession, so finish
        // is not triggered twice.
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
    public void unbind() {
        TaskAsTagActivity target = this.target;
        // A second unbind fails loudly instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLeft = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.rrvCircle = null;

        // Removing the listener drops its reference to the activity.
        tvLeftView.setOnClickListener(null);
        tvLeftView = null;
    }
}
