/*
 * Binds the six view fields of a comment-row holder to views found by id in the row: title,
 * avatar, name, time, text and reply list. unbind clears them again and throws if the bindings
 * were already cleared.
 */
package com.share.sharead.main.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.share.sharead.R;

public class CircleDetailActivity$CommontViewHolder_ViewBinding implements Unbinder {
  private CircleDetailActivity.CommontViewHolder target;

  @UiThread
  public CircleDetailActivity$CommontViewHolder_ViewBinding(
      CircleDetailActivity.CommontViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw, and the error message names
    // the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rvReply = Utils.findRequiredViewAsType(source, R.id.rv_reply, "field 'rvReply'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleDetailActivity.CommontViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first makes a second unbind fail the check above instead of clearing
    // the fields twice.
    this.target = null;

    target.tvTitle = null;
    target.ivCover = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.rvReply = null;
  }
}
