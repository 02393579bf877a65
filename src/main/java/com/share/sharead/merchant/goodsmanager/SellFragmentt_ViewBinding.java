/*
 * Binds the goods list's refresh view and its empty-state layout into the fragment. A click on the
 * empty view is routed to the fragment's onClick, and unbind detaches that listener and clears
 * both fields.
 */
package com.share.sharead.merchant.goodsmanager;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.share.sharead.R;
import com.share.sharead.widget.refreshview.RefreshRecycleView;

public class SellFragmentt_ViewBinding implements Unbinder {
  private SellFragmentt target;

  private View view2131296526;

  public SellFragmentt_ViewBinding(final SellFragmentt target, View source) {
    this.target = target;

    View view;
    target.rvSell = Utils.findRequiredViewAsType(source, R.id.rv_sell, "field 'rvSell'", RefreshRecycleView.class);
    // The empty view is the only clickable view here and must exist in the layout, or the lookup
    // fails.
    view = Utils.findRequiredView(source, R.id.goods_sell_empty, "field 'sellEmpty' and method 'onClick'");
    target.sellEmpty = Utils.castView(view, R.id.goods_sell_empty, "field 'sellEmpty'", RelativeLayout.class);
    view2131296526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SellFragmentt target = this.target;
    // Calling unbind a second time throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSell = null;
    target.sellEmpty = null;

    // Removing the listener stops the empty view from keeping the fragment reachable.
    view2131296526.setOnClickListener(null);
    view2131296526 = null;
  }
}
