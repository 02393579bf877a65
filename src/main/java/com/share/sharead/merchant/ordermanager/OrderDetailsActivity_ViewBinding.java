/*
 * Connects OrderDetailsActivity to its layout. The constructor looks up each bound view by id in
 * the given root, casts it, assigns the matching activity field, and attaches click forwarding for
 * the three clickable views. unbind reverses this and may run only once per binding. Constructing
 * from an activity uses its window decor view as the root, so the content view must already be
 * set; that is why binding follows setContentView in onCreate.
 */
package com.share.sharead.merchant.ordermanager;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.share.sharead.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, where a null value marks the bindings as already released.
   */
  private OrderDetailsActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners even after the
   * activity fields are cleared.
   */
  private View tvLeftClickView;
  private View trackLogisticsClickView;
  private View putOnDetailsClickView;

  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is absent, so a
    // layout missing any of these ids fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onClick'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    tvLeftClickView = view;
    // The debouncing listener ignores clicks that arrive before the main thread re-enables it
    // after a click. It then passes the clicked view to the activity's shared onClick, where the
    // switch on the view id tells the three sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling need only a lookup and a cast; a view of the wrong type fails
    // here with the field name in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.orderLogisticsTypeTv = Utils.findRequiredViewAsType(source, R.id.order_logistics_type_tv, "field 'orderLogisticsTypeTv'", TextView.class);
    target.orderLogisticsApplyTimeTv = Utils.findRequiredViewAsType(source, R.id.order_logistics_apply_time_tv, "field 'orderLogisticsApplyTimeTv'", TextView.class);
    target.orderCompleteTime = Utils.findRequiredViewAsType(source, R.id.order_complete_time, "field 'orderCompleteTime'", TextView.class);
    target.orderCompleteTimeTv = Utils.findRequiredViewAsType(source, R.id.order_complete_time_tv, "field 'orderCompleteTimeTv'", TextView.class);
    target.applyWhyTv = Utils.findRequiredViewAsType(source, R.id.apply_why_tv, "field 'applyWhyTv'", TextView.class);
    target.orderLogisticsLv = Utils.findRequiredViewAsType(source, R.id.order_logistics_lv, "field 'orderLogisticsLv'", ListView.class);
    target.detailsName = Utils.findRequiredViewAsType(source, R.id.shou_huo_name, "field 'detailsName'", TextView.class);
    target.detailsPhone = Utils.findRequiredViewAsType(source, R.id.shou_huo_phone, "field 'detailsPhone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.shou_huo_address, "field 'address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.track_logistics_tv, "field 'trackLogisticsTv' and method 'onClick'");
    target.trackLogisticsTv = Utils.castView(view, R.id.track_logistics_tv, "field 'trackLogisticsTv'", TextView.class);
    trackLogisticsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.orderLv = Utils.findRequiredViewAsType(source, R.id.details_order_lv, "field 'orderLv'", ListView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.placeOrderTimeTv = Utils.findRequiredViewAsType(source, R.id.place_order_time_tv, "field 'placeOrderTimeTv'", TextView.class);
    target.orderNumberTv = Utils.findRequiredViewAsType(source, R.id.order_number_tv, "field 'orderNumberTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.put_on_details, "field 'putOnDetails' and method 'onClick'");
    target.putOnDetails = Utils.castView(view, R.id.put_on_details, "field 'putOnDetails'", TextView.class);
    putOnDetailsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.detailsBgRl = Utils.findRequiredViewAsType(source, R.id.details_bg_rl, "field 'detailsBgRl'", RelativeLayout.class);
    target.payTypRl = Utils.findRequiredViewAsType(source, R.id.pay_typ_rl, "field 'payTypRl'", RelativeLayout.class);
    target.payTypTv = Utils.findRequiredViewAsType(source, R.id.pay_typ_tv, "field 'payTypTv'", TextView.class);
    target.diamondRl = Utils.findRequiredViewAsType(source, R.id.diamond_rl, "field 'diamondRl'", RelativeLayout.class);
    target.diamondTv = Utils.findRequiredViewAsType(source, R.id.diamond_tv, "field 'diamondTv'", TextView.class);
    target.coinsRl = Utils.findRequiredViewAsType(source, R.id.coins_rl, "field 'coinsRl'", RelativeLayout.class);
    target.coinsTv = Utils.findRequiredViewAsType(source, R.id.coins_tv, "field 'coinsTv'", TextView.class);
    target.payPriceRl = Utils.findRequiredViewAsType(source, R.id.pay_price_rl, "field 'payPriceRl'", RelativeLayout.class);
    target.payPriceTv = Utils.findRequiredViewAsType(source, R.id.pay_price_tv, "field 'payPriceTv'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailsActivity target = this.target;
    // A second call to unbind throws, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the activity drop its references to the view tree; the listeners
    // are detached below so the views no longer reach the activity through them.
    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.orderLogisticsTypeTv = null;
    target.orderLogisticsApplyTimeTv = null;
    target.orderCompleteTime = null;
    target.orderCompleteTimeTv = null;
    target.applyWhyTv = null;
    target.orderLogisticsLv = null;
    target.detailsName = null;
    target.detailsPhone = null;
    target.address = null;
    target.trackLogisticsTv = null;
    target.orderLv = null;
    target.priceTv = null;
    target.placeOrderTimeTv = null;
    target.orderNumberTv = null;
    target.putOnDetails = null;
    target.detailsBgRl = null;
    target.payTypRl = null;
    target.payTypTv = null;
    target.diamondRl = null;
    target.diamondTv = null;
    target.coinsRl = null;
    target.coinsTv = null;
    target.payPriceRl = null;
    target.payPriceTv = null;

    // The saved views are used here because the matching activity fields were already set to null
    // above; each reference is cleared after its listener is removed.
    tvLeftClickView.setOnClickListener(null);
    tvLeftClickView = null;
    trackLogisticsClickView.setOnClickListener(null);
    trackLogisticsClickView = null;
    putOnDetailsClickView.setOnClickListener(null);
    putOnDetailsClickView = null;
  }
}
