/*
 * Attaches an OrderReturnViewHolder's seven view fields to child views of one row view, and
 * detaches them on unbind. The constructor looks up each view by id under source and checks its
 * class. After unbind has run, every one of those holder fields is null.
 */
package com.share.sharead.merchant.ordermanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.share.sharead.R;

public class ReturnOrderAdapter$OrderReturnViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs. Null afterwards marks the binding as cleared.
   */
  private ReturnOrderAdapter.OrderReturnViewHolder target;

  public ReturnOrderAdapter$OrderReturnViewHolder_ViewBinding(
      ReturnOrderAdapter.OrderReturnViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view has the wrong
    // class. The quoted text names the field in that error.
    target.orderReturnIdTv = Utils.findRequiredViewAsType(source, R.id.order_return_id_tv, "field 'orderReturnIdTv'", TextView.class);
    target.itemOrderReturnType = Utils.findRequiredViewAsType(source, R.id.item_order_return_type, "field 'itemOrderReturnType'", TextView.class);
    target.itemOrderReturnRv = Utils.findRequiredViewAsType(source, R.id.item_order_return_rv, "field 'itemOrderReturnRv'", RecyclerView.class);
    target.itemOrderReturnTotal = Utils.findRequiredViewAsType(source, R.id.item_order_return_total, "field 'itemOrderReturnTotal'", TextView.class);
    target.refusedReturn = Utils.findRequiredViewAsType(source, R.id.refused_return, "field 'refusedReturn'", TextView.class);
    target.agreedReturn = Utils.findRequiredViewAsType(source, R.id.agreed_return, "field 'agreedReturn'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.order_return_layout, "field 'layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ReturnOrderAdapter.OrderReturnViewHolder target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderReturnIdTv = null;
    target.itemOrderReturnType = null;
    target.itemOrderReturnRv = null;
    target.itemOrderReturnTotal = null;
    target.refusedReturn = null;
    target.agreedReturn = null;
    target.layout = null;
  }
}
