/*
 * Connects ChangeShopNameActivity's view fields and click handler to the inflated layout, and
 * undoes that connection. The activity constructor passes the window's decor view to the second
 * constructor, which finds the views by id. The back view and the submit layout forward clicks to
 * target.onClick through debouncing listeners. unbind clears the fields and listeners and may only
 * run once.
 */
package com.share.sharead.merchant.storeinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.share.sharead.R;

public class ChangeShopNameActivity_ViewBinding implements Unbinder {
  private ChangeShopNameActivity target;

  /**
   * Kept so unbind can detach the listener after the target's fields are set to null.
   */
  private View viewTvLeft;

  private View viewSubmit;

  public ChangeShopNameActivity_ViewBinding(ChangeShopNameActivity target) {
    // The decor view is the search root, so setContentView must run first.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeShopNameActivity_ViewBinding(final ChangeShopNameActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this field and method named in the message if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onClick'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    viewTvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // The EditText id is change_shop_name_et, while the field is named shopNameEt.
    target.shopNameEt = Utils.findRequiredViewAsType(source, R.id.change_shop_name_et, "field 'shopNameEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.change_submit_rl, "field 'changeSubmitRl' and method 'onClick'");
    target.changeSubmitRl = Utils.castView(view, R.id.change_submit_rl, "field 'changeSubmitRl'", RelativeLayout.class);
    viewSubmit = view;
    // Drops a repeat click that comes right after the first and forwards the rest to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeShopNameActivity target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.shopNameEt = null;
    target.changeSubmitRl = null;

    // Detaching the listeners drops their references to the activity.
    viewTvLeft.setOnClickListener(null);
    viewTvLeft = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
