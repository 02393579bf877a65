/*
 * Fills a goods grid cell's cover image, name and price fields from its item view, and fails if
 * any of those ids is missing or holds a view of the wrong type. unbind may run once: it nulls
 * those fields so the holder stops referring to the views, and a second call throws.
 */
package com.share.sharead.main.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.share.sharead.R;

public class GoodsFragment$GoodsViewHolder_ViewBinding implements Unbinder {
  private GoodsFragment.GoodsViewHolder target;

  @UiThread
  public GoodsFragment$GoodsViewHolder_ViewBinding(GoodsFragment.GoodsViewHolder target,
      View source) {
    this.target = target;

    // The quoted string names the field in the error raised when the view can't be found or cast.
    target.ivGoodsCover = Utils.findRequiredViewAsType(source, R.id.iv_goods_cover, "field 'ivGoodsCover'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsFragment.GoodsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoodsCover = null;
    target.tvGoodsName = null;
    target.tvGoodsPrice = null;
  }
}
