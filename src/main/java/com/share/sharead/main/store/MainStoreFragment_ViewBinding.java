/*
 * Binds the store fragment's title views, tab strip and pager by id, and routes clicks on the
 * right title view to onClick through a debounced listener. The constructor fills the target's
 * fields; unbind may run once, and it clears those fields and the listener so the views no longer
 * refer to the fragment.
 */
package com.share.sharead.main.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.share.sharead.R;

public class MainStoreFragment_ViewBinding implements Unbinder {
  private MainStoreFragment target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View view2131297164;

  @UiThread
  public MainStoreFragment_ViewBinding(final MainStoreFragment target, View source) {
    this.target = target;

    View view;
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Looked up as a plain view first, because it is both stored in the field and given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131297164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tlGoodsType = Utils.findRequiredViewAsType(source, R.id.tl_goods_type, "field 'tlGoodsType'", TabLayout.class);
    target.vpGoods = Utils.findRequiredViewAsType(source, R.id.vp_goods, "field 'vpGoods'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainStoreFragment target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tlGoodsType = null;
    target.vpGoods = null;

    view2131297164.setOnClickListener(null);
    view2131297164 = null;
  }
}
