/*
 * Binds the goods manager fragment's four tab and menu labels and its pager. Clicks on the four
 * labels go to the fragment's onClick, and unbind detaches them. The constructor takes only an
 * explicit source view, so the fragment must pass its inflated root.
 */
package com.share.sharead.merchant.goodsmanager;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.share.sharead.R;

public class GoodsManagerFragment_ViewBinding implements Unbinder {
  private GoodsManagerFragment target;

  private View view2131297130;

  private View view2131297036;

  private View view2131297169;

  private View view2131297118;

  public GoodsManagerFragment_ViewBinding(final GoodsManagerFragment target, View source) {
    this.target = target;

    View view;
    // Each of the four clickable labels must exist in the layout, or the lookup fails with the
    // quoted description.
    view = Utils.findRequiredView(source, R.id.tv_menu, "field 'tvMenu' and method 'onClick'");
    target.tvMenu = Utils.castView(view, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    view2131297130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // All four labels share the fragment's single onClick, which tells them apart by the view's
    // id.
    view = Utils.findRequiredView(source, R.id.tv_add_goods, "field 'tvAddGoods' and method 'onClick'");
    target.tvAddGoods = Utils.castView(view, R.id.tv_add_goods, "field 'tvAddGoods'", TextView.class);
    view2131297036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sell, "field 'tvSell' and method 'onClick'");
    target.tvSell = Utils.castView(view, R.id.tv_sell, "field 'tvSell'", TextView.class);
    view2131297169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_inventory, "field 'tvInventory' and method 'onClick'");
    target.tvInventory = Utils.castView(view, R.id.tv_inventory, "field 'tvInventory'", TextView.class);
    view2131297118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pager needs no listener here, so it is looked up and cast in one step.
    target.vpGoodsMan = Utils.findRequiredViewAsType(source, R.id.vp_goods_man, "field 'vpGoodsMan'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GoodsManagerFragment target = this.target;
    // Nulling the field first makes a second unbind call throw rather than clear twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields leaves the fragment holding no stale views after its view is
    // destroyed.
    target.tvMenu = null;
    target.tvAddGoods = null;
    target.tvSell = null;
    target.tvInventory = null;
    target.vpGoodsMan = null;

    // Each stored label loses its listener, so none of them keep the fragment reachable.
    view2131297130.setOnClickListener(null);
    view2131297130 = null;
    view2131297036.setOnClickListener(null);
    view2131297036 = null;
    view2131297169.setOnClickListener(null);
    view2131297169 = null;
    view2131297118.setOnClickListener(null);
    view2131297118 = null;
  }
}
