/*
 * Connects MyRollActivity's header text views and RecyclerView to the views in its layout, and
 * routes clicks on the left header view to the activity's no-argument onClick. The binding keeps
 * the target and the clicked view until unbind runs. Unbind then clears the target's fields and
 * detaches the listener, so the activity no longer holds those views.
 */
package com.share.sharead.main.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.share.sharead.R;

public class MyRollActivity_ViewBinding implements Unbinder {
    private MyRollActivity target;

    private View view7f090362;

    public MyRollActivity_ViewBinding(MyRollActivity target) {
        // With no source given, the ids are looked up in the window's decor view, so any view in
        // the activity's content layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    public MyRollActivity_ViewBinding(final MyRollActivity target, View source) {
        this.target = target;

        View view;
        // Throws, naming this field and method, if the layout lacks the id. The view is also kept
        // in a field so that unbind can later detach its listener.
        view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onClick'");
        target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
        view7f090362 = view;
        // Rapid repeated clicks are collapsed into one before onClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.rvDynamic = Utils.findRequiredViewAsType(source, R.id.rv_dynamic, "field 'rvDynamic'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyRollActivity target = this.target;
        // A second unbind on the same binding fails here instead of acting on fields that are
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLeft = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.rvDynamic = null;

        view7f090362.setOnClickListener(null);
        view7f090362 = null;
    }
}
