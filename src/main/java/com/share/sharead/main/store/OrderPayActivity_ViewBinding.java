/*
 * Binds the order payment screen's views into OrderPayActivity fields and routes taps on seven of
 * them to the activity's single onClick method. The two-argument constructor looks up each id
 * under a root view and stores it in the target's field. For each clickable view it also keeps its
 * own reference, so unbind can detach the listener later. unbind clears every field and listener,
 * and only once. The binding must be built after the layout is inflated, because every lookup is
 * required and fails otherwise.
 */
package com.share.sharead.main.store;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.share.sharead.R;

public class OrderPayActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, which is how a second unbind call is detected.
   */
  private OrderPayActivity target;

  /**
   * Views that received a click listener, kept apart from the target's fields so unbind can still
   * reach them after those fields are nulled.
   */
  private View tvLeftView;
  private View rlAddressInfoView;
  private View tvWxPayView;
  private View llGoldView;
  private View llCouponView;
  private View llDiamondView;
  private View tvPayView;

  /**
   * Searches from the window's decor view, so every id in the activity's content view is
   * reachable; calling this before setContentView makes the required lookups fail.
   */
  public OrderPayActivity_ViewBinding(final OrderPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this description when the id is absent,
    // and castView does the same when the view is not a TextView, so a layout mismatch shows up at
    // bind time rather than as a later null pointer.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onClick'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // The debouncing wrapper drops a tap that arrives before the previous tap's reset has run, so
    // a quick double tap does not reach onClick twice; all seven views share one onClick, which
    // has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvPayHint = Utils.findRequiredViewAsType(source, R.id.tv_pay_hint, "field 'tvPayHint'", TextView.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // The address row is both a field and a click source, so it goes through the same find, cast,
    // remember and listen steps as tvLeft.
    view = Utils.findRequiredView(source, R.id.rl_address_info, "field 'rlAddressInfo' and method 'onClick'");
    target.rlAddressInfo = Utils.castView(view, R.id.rl_address_info, "field 'rlAddressInfo'", RelativeLayout.class);
    rlAddressInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Only the field is bound here; the goods list gets no listener.
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_wx_pay, "field 'tvWxPay' and method 'onClick'");
    target.tvWxPay = Utils.castView(view, R.id.tv_wx_pay, "field 'tvWxPay'", TextView.class);
    tvWxPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
    target.tvGoldMoney = Utils.findRequiredViewAsType(source, R.id.tv_gold_money, "field 'tvGoldMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_gold, "field 'llGold' and method 'onClick'");
    target.llGold = Utils.castView(view, R.id.ll_gold, "field 'llGold'", LinearLayout.class);
    llGoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onClick'");
    target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    llCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvCouponid = Utils.findRequiredViewAsType(source, R.id.tv_couponid, "field 'tvCouponid'", TextView.class);
    target.tvCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'tvCouponMoney'", TextView.class);
    target.tvDiamond = Utils.findRequiredViewAsType(source, R.id.tv_diamond, "field 'tvDiamond'", TextView.class);
    target.tvDiamondMoney = Utils.findRequiredViewAsType(source, R.id.tv_diamond_money, "field 'tvDiamondMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_diamond, "field 'llDiamond' and method 'onClick'");
    target.llDiamond = Utils.castView(view, R.id.ll_diamond, "field 'llDiamond'", LinearLayout.class);
    llDiamondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvRealMoney = Utils.findRequiredViewAsType(source, R.id.tv_real_money, "field 'tvRealMoney'", TextView.class);
    // Last clickable view, so all seven listener-holding fields are non-null once the constructor
    // returns, which unbind relies on.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onClick'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local and nulls the field before clearing anything, so a second call
    // fails the null check and throws.
    OrderPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvPayHint = null;
    target.tvCountDown = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.rlAddressInfo = null;
    target.rvGoods = null;
    target.tvWxPay = null;
    target.tvGold = null;
    target.tvGoldMoney = null;
    target.llGold = null;
    target.llCoupon = null;
    target.tvCoupon = null;
    target.tvCouponid = null;
    target.tvCouponMoney = null;
    target.tvDiamond = null;
    target.tvDiamondMoney = null;
    target.llDiamond = null;
    target.tvTotalMoney = null;
    target.tvFreight = null;
    target.tvRealMoney = null;
    target.tvPay = null;

    // Each listener is an anonymous class that captures the target, so detaching it stops the view
    // from keeping the activity reachable; the stored view fields are used because the target's
    // fields are already null.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    rlAddressInfoView.setOnClickListener(null);
    rlAddressInfoView = null;
    tvWxPayView.setOnClickListener(null);
    tvWxPayView = null;
    llGoldView.setOnClickListener(null);
    llGoldView = null;
    llCouponView.setOnClickListener(null);
    llCouponView = null;
    llDiamondView.setOnClickListener(null);
    llDiamondView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}
