/*
 * Connects ConfirmOrderActivity's bound fields to the views of its layout and wires four of them
 * to its onClick. The two-argument constructor finds each view by id in a source view and stores
 * it on the activity. It also keeps the four clickable views in fields of its own. unbind later
 * nulls every field on the activity and removes those four listeners.
 */
package com.share.sharead.main.store;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.share.sharead.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  private ConfirmOrderActivity target;

  /**
   * This field and the three below keep the clickable views, so that unbind can remove their
   * listeners.
   */
  private View view2131297122;

  private View view2131297033;

  private View view2131296844;

  private View view2131297178;

  /**
   * With no source given, the lookups run against the activity window's decor view, which holds
   * the whole content layout.
   */
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are found untyped first and then cast, so the same view is both stored on
    // the field and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onClick'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    view2131297122 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks. It forwards the others to the
    // activity's onClick, which switches on the clicked id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_address, "field 'tvAddAddress' and method 'onClick'");
    target.tvAddAddress = Utils.castView(view, R.id.tv_add_address, "field 'tvAddAddress'", TextView.class);
    view2131297033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIsNormal = Utils.findRequiredViewAsType(source, R.id.tv_is_normal, "field 'tvIsNormal'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_address_info, "field 'rlAddressInfo' and method 'onClick'");
    target.rlAddressInfo = Utils.castView(view, R.id.rl_address_info, "field 'rlAddressInfo'", RelativeLayout.class);
    view2131296844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_Money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131297178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // A second unbind fails here because the activity reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvAddAddress = null;
    target.tvName = null;
    target.tvIsNormal = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.rlAddressInfo = null;
    target.tvCount = null;
    target.tvMoney = null;
    target.tvSubmit = null;
    target.rvGoods = null;

    // The listeners capture the activity. Removing them keeps these views from holding on to it
    // after unbind.
    view2131297122.setOnClickListener(null);
    view2131297122 = null;
    view2131297033.setOnClickListener(null);
    view2131297033 = null;
    view2131296844.setOnClickListener(null);
    view2131296844 = null;
    view2131297178.setOnClickListener(null);
    view2131297178 = null;
  }
}
