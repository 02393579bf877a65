/*
 * Connects HistoryTaskActivity's tv_left, tv_title, rv_history and empty_layout views to its
 * fields, and sends tv_left clicks to onClick. unbind nulls the fields and detaches the listener.
 * Each lookup throws if the id is absent or has the wrong type.
 */
package com.share.sharead.main.task.history;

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

public class HistoryTaskActivity_ViewBinding implements Unbinder {
  private HistoryTaskActivity target;

  private View tvLeftView;

  @UiThread
  public HistoryTaskActivity_ViewBinding(HistoryTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryTaskActivity_ViewBinding(final HistoryTaskActivity target, View source) {
    this.target = target;

    View view;
    // The lowercase onClick matches this activity's method name, unlike the detail screen, which
    // uses OnClick.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onClick'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RefreshRecycleView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryTaskActivity target = this.target;
    // Clearing target right after this check makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.rvHistory = null;
    target.emptyLayout = null;

    // Detaching the listener drops its captured reference to the activity.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
  }
}
