/*
 * Connects ReturnFragment's view fields to the inflated layout and disconnects them again. The
 * constructor finds each view by id in source, casting where the field type needs it. It gives
 * three views a debouncing click listener that forwards to target.onClick: the empty placeholder,
 * the ongoing row and the completed row. unbind nulls all eight fields, removes those three
 * listeners, and throws if called a second time.
 */
package com.share.sharead.merchant.ordermanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.share.sharead.R;
import com.share.sharead.widget.refreshview.RefreshRecycleView;

public class ReturnFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private ReturnFragment target;

    /**
     * The three clickable views are held here so their listeners can be removed after the
     * fragment's fields are nulled.
     */
    private View returnEmptyView;
    private View ongoingRlView;
    private View completedRlView;

    @UiThread
    public ReturnFragment_ViewBinding(final ReturnFragment target, View source) {
        this.target = target;

        View view;
        // Looked up as a plain View so the same reference gets the listener and is kept for
        // unbind; a missing id throws an IllegalStateException naming the field.
        view = Utils.findRequiredView(source, R.id.return_empty, "field 'returnEmpty' and method 'onClick'");
        target.returnEmpty = Utils.castView(view, R.id.return_empty, "field 'returnEmpty'", RelativeLayout.class);
        returnEmptyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The remaining fields get no listener; the refresh list's callbacks are set by
        // ReturnFragment.initView instead.
        target.returnRv = Utils.findRequiredViewAsType(source, R.id.return_rv, "field 'returnRv'", RefreshRecycleView.class);
        target.pageReturnOngoing = Utils.findRequiredViewAsType(source, R.id.page_return_ongoing, "field 'pageReturnOngoing'", TextView.class);
        target.pageReturnCompleted = Utils.findRequiredViewAsType(source, R.id.page_return_completed, "field 'pageReturnCompleted'", TextView.class);
        // The two indicator lines are bound as plain Views with no cast, since the fragment only
        // toggles their visibility.
        target.ongoingButtomBlueLin = Utils.findRequiredView(source, R.id.ongoing_buttom_blue_lin, "field 'ongoingButtomBlueLin'");
        target.completedButtomBlueLin = Utils.findRequiredView(source, R.id.completed_buttom_blue_lin, "field 'completedButtomBlueLin'");
        view = Utils.findRequiredView(source, R.id.ongoing_rl, "field 'ongoingRl' and method 'onClick'");
        target.ongoingRl = Utils.castView(view, R.id.ongoing_rl, "field 'ongoingRl'", RelativeLayout.class);
        ongoingRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.completed_rl, "field 'completedRl' and method 'onClick'");
        target.completedRl = Utils.castView(view, R.id.completed_rl, "field 'completedRl'", RelativeLayout.class);
        completedRlView = view;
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
        ReturnFragment target = this.target;
        // Fails fast on a second call rather than acting on fields already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.returnEmpty = null;
        target.returnRv = null;
        target.pageReturnOngoing = null;
        target.pageReturnCompleted = null;
        target.ongoingButtomBlueLin = null;
        target.completedButtomBlueLin = null;
        target.ongoingRl = null;
        target.completedRl = null;

        // Detaching listeners stops clicks on a retained view from reaching a fragment whose
        // fields are now null.
        returnEmptyView.setOnClickListener(null);
        returnEmptyView = null;
        ongoingRlView.setOnClickListener(null);
        ongoingRlView = null;
        completedRlView.setOnClickListener(null);
        completedRlView = null;
    }
}
