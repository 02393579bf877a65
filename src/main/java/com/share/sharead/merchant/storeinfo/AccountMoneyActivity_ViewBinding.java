/*
 * Connects AccountMoneyActivity's view fields and click handler to the inflated layout, and undoes
 * that connection. The activity constructor looks up the decor view and hands it to the second
 * constructor, which finds each view by id, casts it, and attaches click listeners that forward to
 * target.onClick. unbind clears the fields and listeners and may only be called once per binding.
 */
package com.share.sharead.merchant.storeinfo;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.share.sharead.R;

/**
 * ButterKnife.bind(activity) creates this class; the Unbinder it returns is what calls unbind.
 */
public class AccountMoneyActivity_ViewBinding implements Unbinder {
  private AccountMoneyActivity target;

  /**
   * Kept so unbind can detach the listener after the target's fields are set to null.
   */
  private View viewTvLeft;

  private View viewWithdrawal;

  public AccountMoneyActivity_ViewBinding(AccountMoneyActivity target) {
    // Uses the whole window as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public AccountMoneyActivity_ViewBinding(final AccountMoneyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming this field and method in the message, when the layout has no
    // view with this id.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onClick'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    viewTvLeft = view;
    // ButterKnife's debouncing listener drops a second click that comes in right after the first,
    // and forwards the rest to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.withdrawal_tv, "field 'withdrawalTv' and method 'onClick'");
    target.withdrawalTv = Utils.castView(view, R.id.withdrawal_tv, "field 'withdrawalTv'", TextView.class);
    viewWithdrawal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The ListView is looked up by R.id.account_money, not by a name matching the field.
    target.accountMoneyLv = Utils.findRequiredViewAsType(source, R.id.account_money, "field 'accountMoneyLv'", ListView.class);
  }

  @Override
  public void unbind() {
    AccountMoneyActivity target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.moneyTv = null;
    target.withdrawalTv = null;
    target.accountMoneyLv = null;

    // The listeners' inner classes hold the activity, so detaching them lets the views stop
    // referring to it.
    viewTvLeft.setOnClickListener(null);
    viewTvLeft = null;
    viewWithdrawal.setOnClickListener(null);
    viewWithdrawal = null;
  }
}
