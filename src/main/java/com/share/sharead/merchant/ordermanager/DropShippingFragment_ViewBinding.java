/*
 * Binds the order list and the empty-state layout to the fragment, and routes taps on the empty
 * layout to the fragment's onClick. The empty view is looked up once and cast to RelativeLayout,
 * and the lookup throws if the id is missing. unbind nulls the fragment's fields, detaches the
 * click listener and may run only once.
 */
package com.share.sharead.merchant.ordermanager;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.share.sharead.R;
import com.share.sharead.widget.refreshview.RefreshRecycleView;

public class DropShippingFragment_ViewBinding implements Unbinder {
  private DropShippingFragment target;

  /**
   * Kept separately so unbind can remove the click listener after the fragment's own field is
   * nulled.
   */
  private View viewDropEmpty;

  public DropShippingFragment_ViewBinding(final DropShippingFragment target, View source) {
    this.target = target;

    View view;
    target.rvDropShipping = Utils.findRequiredViewAsType(source, R.id.rv_drop_shipping, "field 'rvDropShipping'", RefreshRecycleView.class);
    view = Utils.findRequiredView(source, R.id.drop_empty, "field 'dropEmpty' and method 'onClick'");
    target.dropEmpty = Utils.castView(view, R.id.drop_empty, "field 'dropEmpty'", RelativeLayout.class);
    viewDropEmpty = view;
    // The debouncing listener drops repeated taps that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DropShippingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDropShipping = null;
    target.dropEmpty = null;

    // Detaches the listener so the view no longer holds the unbound fragment.
    viewDropEmpty.setOnClickListener(null);
    viewDropEmpty = null;
  }
}
