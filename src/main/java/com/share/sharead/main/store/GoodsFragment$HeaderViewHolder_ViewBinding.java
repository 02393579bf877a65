/*
 * Binds the banner ViewPager of the goods header holder from its item view and clears it again on
 * unbind, which may run only once.
 */
package com.share.sharead.main.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.share.sharead.R;

public class GoodsFragment$HeaderViewHolder_ViewBinding implements Unbinder {
  private GoodsFragment.HeaderViewHolder target;

  @UiThread
  public GoodsFragment$HeaderViewHolder_ViewBinding(GoodsFragment.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.vpBanner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'vpBanner'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsFragment.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind hit the guard above.
    this.target = null;

    target.vpBanner = null;
  }
}
