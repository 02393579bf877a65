/*
 * Connects MerchantMainActivity's view fields to layout views by id and routes clicks on the three
 * tab views to its onClick. The one-argument constructor binds against the activity's decor view;
 * the two-argument one does the lookups and fails if a required view is missing or has the wrong
 * type. unbind clears the fields and the click listeners, and it can run only once.
 */
package com.share.sharead.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.share.sharead.R;

public class MerchantMainActivity_ViewBinding implements Unbinder {
  private MerchantMainActivity target;

  /**
   * The tab views are kept here as well as in the activity, so unbind can remove their listeners
   * after the activity's fields are nulled.
   */
  private View tvTabGoodsView;

  private View tvTabMsgView;

  private View tvTabOrderView;

  @UiThread
  public MerchantMainActivity_ViewBinding(MerchantMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantMainActivity_ViewBinding(final MerchantMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or if the view is not of the
    // given class; the quoted text names the field in that error.
    target.vStatusBar = Utils.findRequiredViewAsType(source, R.id.v_status_bar, "field 'vStatusBar'", TextView.class);
    target.vMain = Utils.findRequiredViewAsType(source, R.id.v_main, "field 'vMain'", FrameLayout.class);
    // One lookup serves both the field and the listener: findRequiredView checks that the view
    // exists, and castView then checks its type.
    view = Utils.findRequiredView(source, R.id.tv_tab_goods, "field 'tvTabGoods' and method 'onClick'");
    target.tvTabGoods = Utils.castView(view, R.id.tv_tab_goods, "field 'tvTabGoods'", TextView.class);
    tvTabGoodsView = view;
    // DebouncingOnClickListener ignores a click that arrives while the previous one is still being
    // handled, so a rapid double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_msg, "field 'tvTabMsg' and method 'onClick'");
    target.tvTabMsg = Utils.castView(view, R.id.tv_tab_msg, "field 'tvTabMsg'", TextView.class);
    tvTabMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_order, "field 'tvTabOrder' and method 'onClick'");
    target.tvTabOrder = Utils.castView(view, R.id.tv_tab_order, "field 'tvTabOrder'", TextView.class);
    tvTabOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rlMainTab = Utils.findRequiredViewAsType(source, R.id.rl_main_tab, "field 'rlMainTab'", LinearLayout.class);
    target.flNavigation = Utils.findRequiredViewAsType(source, R.id.fl_navigation, "field 'flNavigation'", FrameLayout.class);
    target.dlRoot = Utils.findRequiredViewAsType(source, R.id.dl_root, "field 'dlRoot'", DrawerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantMainActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vStatusBar = null;
    target.vMain = null;
    target.tvTabGoods = null;
    target.tvTabMsg = null;
    target.tvTabOrder = null;
    target.rlMainTab = null;
    target.flNavigation = null;
    target.dlRoot = null;

    // Removing the listeners stops the tab views from holding the anonymous listeners, which
    // reference the activity.
    tvTabGoodsView.setOnClickListener(null);
    tvTabGoodsView = null;
    tvTabMsgView.setOnClickListener(null);
    tvTabMsgView = null;
    tvTabOrderView.setOnClickListener(null);
    tvTabOrderView = null;
  }
}
