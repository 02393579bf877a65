/*
 * Fills the view fields of a goods row holder from its row view, and clears them again later. The
 * constructor looks up each of the eight ids in the given row with a required, type-checked lookup
 * and stores the result on the holder. unbind nulls the same eight fields. The holder reference is
 * kept only so that unbind can reach it.
 */
package com.share.sharead.main.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.share.sharead.R;

public class ConfirmOrderActivity$GoodsViewHolder_ViewBinding implements Unbinder {
  private ConfirmOrderActivity.GoodsViewHolder target;

  public ConfirmOrderActivity$GoodsViewHolder_ViewBinding(ConfirmOrderActivity.GoodsViewHolder target,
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
  }

  @Override
  public void unbind() {
    ConfirmOrderActivity.GoodsViewHolder target = this.target;
    // The stored holder is cleared before its fields, so a second unbind finds null and fails here
    // instead of nulling the fields twice.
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
  }
}
