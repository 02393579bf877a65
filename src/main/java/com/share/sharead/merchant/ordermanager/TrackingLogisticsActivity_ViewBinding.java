/*
 * Connects TrackingLogisticsActivity's view fields to its layout and sends tv_left clicks to the
 * activity's onClick. The one-argument constructor uses the window's decor view as the root for
 * lookups. unbind may run once: it nulls the six fields and removes the click listener.
 */
package com.share.sharead.merchant.ordermanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.share.sharead.R;

public class TrackingLogisticsActivity_ViewBinding implements Unbinder {
  private TrackingLogisticsActivity target;

  /**
   * Keeps the tv_left view so unbind can still detach its listener after the target's fields are
   * cleared.
   */
  private View view2131297122;

  public TrackingLogisticsActivity_ViewBinding(TrackingLogisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrackingLogisticsActivity_ViewBinding(final TrackingLogisticsActivity target,
      View source) {
    this.target = target;

    View view;
    // tv_left is both a field and a click source, so it is fetched untyped first and cast to
    // TextView afterwards.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onClick'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    view2131297122 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, then forwards the
    // rest through doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.logisticsNameTv = Utils.findRequiredViewAsType(source, R.id.logistics_name_tv, "field 'logisticsNameTv'", TextView.class);
    target.logisticsOrderNoTv = Utils.findRequiredViewAsType(source, R.id.logistics_order_no_tv, "field 'logisticsOrderNoTv'", TextView.class);
    target.logisticsDetailsRv = Utils.findRequiredViewAsType(source, R.id.logistics_details_rv, "field 'logisticsDetailsRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TrackingLogisticsActivity target = this.target;
    // Calling unbind again throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.logisticsNameTv = null;
    target.logisticsOrderNoTv = null;
    target.logisticsDetailsRv = null;

    // Removing the listener breaks the view's reference to the activity held by the anonymous
    // listener.
    view2131297122.setOnClickListener(null);
    view2131297122 = null;
  }
}
