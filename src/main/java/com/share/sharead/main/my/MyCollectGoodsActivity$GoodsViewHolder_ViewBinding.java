/*
 * Binds the nine views of one collected-goods row into a MyCollectGoodsActivity.GoodsViewHolder.
 * The constructor looks up each view in the row's item view and stores it in the holder's fields.
 * unbind() nulls those same fields. Unlike the activity bindings, this one attaches no listeners;
 * the adapter sets the row's listeners itself.
 */
package com.share.sharead.main.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.share.sharead.R;

public class MyCollectGoodsActivity$GoodsViewHolder_ViewBinding implements Unbinder {
    private MyCollectGoodsActivity.GoodsViewHolder target;

    public MyCollectGoodsActivity$GoodsViewHolder_ViewBinding(MyCollectGoodsActivity.GoodsViewHolder target,
            View source) {
        this.target = target;

        // Each findRequiredViewAsType call throws if the row layout lacks the id or the view is
        // not of the given class, so a layout change surfaces at bind time.
        target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        target.tvSubtract = Utils.findRequiredViewAsType(source, R.id.tv_subtract, "field 'tvSubtract'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
        // llCountOption is stored as a plain View, so this uses findRequiredView with no type
        // check.
        target.llCountOption = Utils.findRequiredView(source, R.id.ll_count_option, "field 'llCountOption'");
    }

    @Override
    public void unbind() {
        MyCollectGoodsActivity.GoodsViewHolder target = this.target;
        // A second unbind() throws, because target is nulled on the first call.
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
    }
}
