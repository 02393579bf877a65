/*
 * ButterKnife view binding for the order list row holder: the constructor looks up each row view
 * by its resource id and stores it in the holder's matching field, and unbind clears those fields.
 * unbind is meant to run once per binding instance; a second call throws.
 */
package com.share.sharead.merchant.ordermanager;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.share.sharead.R;
import com.share.sharead.widget.ClickRecyclerView;

public class OrderAdapter$OrderViewHolder_ViewBinding implements Unbinder {
  private OrderAdapter.OrderViewHolder target;

  public OrderAdapter$OrderViewHolder_ViewBinding(OrderAdapter.OrderViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the row layout or the view is not
    // the stated class; the quoted field name is only used in that failure message.
    target.orderIdTv = Utils.findRequiredViewAsType(source, R.id.order_id_tv, "field 'orderIdTv'", TextView.class);
    target.itemOrderType = Utils.findRequiredViewAsType(source, R.id.item_order_type, "field 'itemOrderType'", TextView.class);
    target.itemOrderRv = Utils.findRequiredViewAsType(source, R.id.item_order_rv, "field 'itemOrderRv'", ClickRecyclerView.class);
    target.itemOrderTotal = Utils.findRequiredViewAsType(source, R.id.item_order_total, "field 'itemOrderTotal'", TextView.class);
    target.itemOrderLogistics = Utils.findRequiredViewAsType(source, R.id.item_order_logistics, "field 'itemOrderLogistics'", TextView.class);
    target.itemOrderLayout = Utils.findRequiredViewAsType(source, R.id.item_order_layout, "field 'itemOrderLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OrderAdapter.OrderViewHolder target = this.target;
    // Clearing target first is what makes a repeated unbind fail here instead of silently nulling
    // an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderIdTv = null;
    target.itemOrderType = null;
    target.itemOrderRv = null;
    target.itemOrderTotal = null;
    target.itemOrderLogistics = null;
    target.itemOrderLayout = null;
  }
}
