/*
 * Wires MainNavigationFragment's views from a root view passed in by the caller. Eleven fields are
 * assigned. Five of them, the identity switch, logo, money layout, modify-name and
 * modify-description views, also send their clicks to target.onClick through debouncing listeners.
 * Each clickable view is kept in its own field so unbind() can detach its listener. unbind() nulls
 * every bound field, removes all five listeners, and throws if called a second time.
 */
package com.share.sharead.merchant;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.share.sharead.R;

public class MainNavigationFragment_ViewBinding implements Unbinder {
  private MainNavigationFragment target;

  /**
   * One field per clickable view, each holding what unbind() needs to remove that listener after
   * the fragment's fields are cleared.
   */
  private View tvChangeIdentityClick;
  private View ivLogoClick;
  private View llMoneyClick;
  private View tvModifyNameClick;
  private View tvModifyDesClick;

  /**
   * source must be the inflated fragment layout. Any id missing from it makes the lookup throw,
   * naming the field in the message.
   */
  public MainNavigationFragment_ViewBinding(final MainNavigationFragment target, View source) {
    this.target = target;

    View view;
    // Looked up untyped first because the same view is used both for the typed field and for the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_change_identity, "field 'tvChangeIdentity' and method 'onClick'");
    target.tvChangeIdentity = Utils.castView(view, R.id.tv_change_identity, "field 'tvChangeIdentity'", TextView.class);
    tvChangeIdentityClick = view;
    // Debounced, so rapid repeat taps on the same view do not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_logo, "field 'ivLogo' and method 'onClick'");
    target.ivLogo = Utils.castView(view, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    ivLogoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    target.vTitle = Utils.findRequiredViewAsType(source, R.id.v_title, "field 'vTitle'", RelativeLayout.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_money, "field 'llMoney' and method 'onClick'");
    target.llMoney = Utils.castView(view, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
    llMoneyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify_name, "field 'tvModifyName' and method 'onClick'");
    // setOnClickListener also marks the view clickable. The fragment's later setClickable(false)
    // for a pending review is what disables it.
    target.tvModifyName = Utils.castView(view, R.id.tv_modify_name, "field 'tvModifyName'", TextView.class);
    tvModifyNameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify_des, "field 'tvModifyDes' and method 'onClick'");
    target.tvModifyDes = Utils.castView(view, R.id.tv_modify_des, "field 'tvModifyDes'", TextView.class);
    tvModifyDesClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.storeMoney = Utils.findRequiredViewAsType(source, R.id.store_money, "field 'storeMoney'", TextView.class);
    target.auditState = Utils.findRequiredViewAsType(source, R.id.audit_state, "field 'auditState'", TextView.class);
  }

  @Override
  public void unbind() {
    MainNavigationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() hit the check above and throw.
    this.target = null;

    target.tvChangeIdentity = null;
    target.ivLogo = null;
    target.tvName = null;
    target.tvDescribe = null;
    target.vTitle = null;
    target.tvBalance = null;
    target.llMoney = null;
    target.tvModifyName = null;
    target.tvModifyDes = null;
    target.storeMoney = null;
    target.auditState = null;

    // Each listener holds the fragment, so removing them stops the views from keeping it
    // reachable.
    tvChangeIdentityClick.setOnClickListener(null);
    tvChangeIdentityClick = null;
    ivLogoClick.setOnClickListener(null);
    ivLogoClick = null;
    llMoneyClick.setOnClickListener(null);
    llMoneyClick = null;
    tvModifyNameClick.setOnClickListener(null);
    tvModifyNameClick = null;
    tvModifyDesClick.setOnClickListener(null);
    tvModifyDesClick = null;
  }
}
