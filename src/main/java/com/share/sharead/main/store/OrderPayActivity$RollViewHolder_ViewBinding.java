/*
 * Fills the five TextView fields of an OrderPayActivity.RollViewHolder from one coupon row view,
 * and clears them again on unbind. The constructor looks up each view by id and type, and fails
 * with a message naming the field if a view is missing or has the wrong type. unbind may run only
 * once per binding.
 */
package com.share.sharead.main.store;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.share.sharead.R;

public class OrderPayActivity$RollViewHolder_ViewBinding implements Unbinder {
  private OrderPayActivity.RollViewHolder target;

  @UiThread
  public OrderPayActivity$RollViewHolder_ViewBinding(OrderPayActivity.RollViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCouponsid = Utils.findRequiredViewAsType(source, R.id.tv_couponsid, "field 'tvCouponsid'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvCircleContent = Utils.findRequiredViewAsType(source, R.id.tv_circle_content, "field 'tvCircleContent'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderPayActivity.RollViewHolder target = this.target;
    // A second unbind stops at this check, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvCouponsid = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvCircleContent = null;
  }
}
