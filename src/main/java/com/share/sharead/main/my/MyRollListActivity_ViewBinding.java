/*
 * Binds MyRollListActivity's header views, list and empty layout, and forwards clicks on the left
 * header view, together with the clicked view, to the activity's onClick(View). The constructor
 * looks up each id in the source view and throws if any is missing. Unbind nulls those fields and
 * detaches the listener, and it can run only once per binding.
 */
package com.share.sharead.main.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.share.sharead.R;

public class MyRollListActivity_ViewBinding implements Unbinder {
    private MyRollListActivity target;

    private View view7f090362;

    public MyRollListActivity_ViewBinding(MyRollListActivity target) {
        // Uses the decor view as the source, so the ids are found anywhere in the activity's
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public MyRollListActivity_ViewBinding(final MyRollListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onClick'");
        target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
        view7f090362 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view. It is passed on so the call matches the activity's
                // onClick(View) method.
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.blackRv = Utils.findRequiredViewAsType(source, R.id.black_rv, "field 'blackRv'", RecyclerView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MyRollListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLeft = null;
        target.tvTitle = null;
        target.blackRv = null;
        target.emptyLayout = null;

        // This kept reference is the only way left to reach the listener once the target's fields
        // have been cleared.
        view7f090362.setOnClickListener(null);
        view7f090362 = null;
    }
}
