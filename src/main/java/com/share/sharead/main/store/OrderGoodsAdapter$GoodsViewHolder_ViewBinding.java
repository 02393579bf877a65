/*
 * Binds the ten views of a goods row to the fields of OrderGoodsAdapter.GoodsViewHolder and clears
 * them again in unbind. The row holder gets no click handlers here, so there are no listeners to
 * detach. unbind only nulls the fields and throws if it is called a second time.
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

public class OrderGoodsAdapter$GoodsViewHolder_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value means the bindings were already cleared.
   */
  private OrderGoodsAdapter.GoodsViewHolder target;

  @UiThread
  public OrderGoodsAdapter$GoodsViewHolder_ViewBinding(OrderGoodsAdapter.GoodsViewHolder target,
      View source) {
    this.target = target;

    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvSubtract = Utils.findRequiredViewAsType(source, R.id.tv_subtract, "field 'tvSubtract'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    // Bound without a type cast because the holder declares this field as a plain View.
    target.llCountOption = Utils.findRequiredView(source, R.id.ll_count_option, "field 'llCountOption'");
    target.tvCount2 = Utils.findRequiredViewAsType(source, R.id.tv_count2, "field 'tvCount2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderGoodsAdapter.GoodsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCheck = null;
    target.ivCover = null;
    target.tvName = null;
    target.tvMoney = null;
    target.tvDelete = null;
    target.tvSubtract = null;
    target.tvCount = null;
    target.tvAdd = null;
    target.llCountOption = null;
    target.tvCount2 = null;
  }
}
