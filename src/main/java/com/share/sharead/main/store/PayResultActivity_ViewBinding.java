/*
 * Binds PayResultActivity's fourteen view fields and forwards taps on the back text and the two
 * buttons to its onClick. Construction looks up each required id under the source root and fails
 * at once if one is missing or has the wrong type. unbind reverses this a single time, nulling the
 * fields and removing the three listeners.
 */
package com.share.sharead.main.store;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.share.sharead.R;

public class PayResultActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null; a null value means the bindings were already cleared.
   */
  private PayResultActivity target;

  /**
   * The three click sources, kept so unbind can detach their listeners after the target's fields
   * are nulled.
   */
  private View tvLeftView;
  private View btnShoppingView;
  private View btnOrderView;

  /**
   * Searches from the window's decor view, so it works only after the activity has set its content
   * view.
   */
  public PayResultActivity_ViewBinding(final PayResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    View view;
    // tv_left is fetched as a plain View first, so the same instance can be cast into the field
    // and also given a listener.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onClick'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // Debounced so a quick repeat tap is not forwarded twice; the three views share one onClick
    // that switches on the id, where tv_left and btn_shopping both close the screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.tvGoldMoney = Utils.findRequiredViewAsType(source, R.id.tv_gold_money, "field 'tvGoldMoney'", TextView.class);
    target.tvGoldCount = Utils.findRequiredViewAsType(source, R.id.tv_gold_count, "field 'tvGoldCount'", TextView.class);
    target.tvDiamondMoney = Utils.findRequiredViewAsType(source, R.id.tv_diamond_money, "field 'tvDiamondMoney'", TextView.class);
    target.tvDiamondCount = Utils.findRequiredViewAsType(source, R.id.tv_diamond_count, "field 'tvDiamondCount'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_shopping, "field 'btnShopping' and method 'onClick'");
    target.btnShopping = Utils.castView(view, R.id.btn_shopping, "field 'btnShopping'", Button.class);
    btnShoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // A tap here makes onClick open the order list before finishing the activity.
    view = Utils.findRequiredView(source, R.id.btn_order, "field 'btnOrder' and method 'onClick'");
    target.btnOrder = Utils.castView(view, R.id.btn_order, "field 'btnOrder'", Button.class);
    btnOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Setting target to null first makes a second unbind throw instead of touching the views
    // again.
    PayResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvOrderStatus = null;
    target.tvPayMoney = null;
    target.tvGoldMoney = null;
    target.tvGoldCount = null;
    target.tvDiamondMoney = null;
    target.tvDiamondCount = null;
    target.tvOrderTime = null;
    target.tvPayType = null;
    target.tvOrderId = null;
    target.btnShopping = null;
    target.btnOrder = null;

    // Each anonymous listener captures the target, so removing it keeps the views from holding the
    // activity after unbind.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    btnShoppingView.setOnClickListener(null);
    btnShoppingView = null;
    btnOrderView.setOnClickListener(null);
    btnOrderView = null;
  }
}
