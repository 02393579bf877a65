/*
 * Connects OrderManagerFragment's fields and tab clicks to the inflated layout and disconnects
 * them again. The constructor looks up each view by id in source, casts it to the field's type and
 * stores it on target. For the four tab buttons it also installs a debouncing listener that
 * forwards to target.onClick. unbind reverses this, nulling the fragment's fields and removing the
 * listeners, and may run once per constructor call.
 */
package com.share.sharead.merchant.ordermanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.share.sharead.R;

public class OrderManagerFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private OrderManagerFragment target;

    /**
     * The four tab views are kept here, apart from the fragment's fields, so unbind can still
     * remove their click listeners after nulling those fields.
     */
    private View tvTabSendView;
    private View tvTabTransportView;
    private View tvTabReceivingView;
    private View tvTabReturnView;

    @UiThread
    public OrderManagerFragment_ViewBinding(final OrderManagerFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
        // missing from the layout, so a layout without these views fails here rather than later
        // with a null.
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        // Tab buttons are looked up as plain Views first so the same reference can receive the
        // listener and be stored for unbind, then cast to RadioButton.
        view = Utils.findRequiredView(source, R.id.tv_tab_send, "field 'tvTabSend' and method 'onClick'");
        target.tvTabSend = Utils.castView(view, R.id.tv_tab_send, "field 'tvTabSend'", RadioButton.class);
        tvTabSendView = view;
        // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables it
        // after the previous one, so a quick double tap yields one onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tab_transport, "field 'tvTabTransport' and method 'onClick'");
        target.tvTabTransport = Utils.castView(view, R.id.tv_tab_transport, "field 'tvTabTransport'", RadioButton.class);
        tvTabTransportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tab_receiving, "field 'tvTabReceiving' and method 'onClick'");
        target.tvTabReceiving = Utils.castView(view, R.id.tv_tab_receiving, "field 'tvTabReceiving'", RadioButton.class);
        tvTabReceivingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tab_return, "field 'tvTabReturn' and method 'onClick'");
        target.tvTabReturn = Utils.castView(view, R.id.tv_tab_return, "field 'tvTabReturn'", RadioButton.class);
        tvTabReturnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The pager gets no listener here; OrderManagerFragment attaches its own in initView.
        target.vpOrder = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'vpOrder'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderManagerFragment target = this.target;
        // A second unbind fails fast instead of touching fields already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLeft = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.tvTabSend = null;
        target.tvTabTransport = null;
        target.tvTabReceiving = null;
        target.tvTabReturn = null;
        target.vpOrder = null;

        // Listeners are removed through the stored views because the fragment's tab fields were
        // nulled just above.
        tvTabSendView.setOnClickListener(null);
        tvTabSendView = null;
        tvTabTransportView.setOnClickListener(null);
        tvTabTransportView = null;
        tvTabReceivingView.setOnClickListener(null);
        tvTabReceivingView = null;
        tvTabReturnView.setOnClickListener(null);
        tvTabReturnView = null;
    }
}
