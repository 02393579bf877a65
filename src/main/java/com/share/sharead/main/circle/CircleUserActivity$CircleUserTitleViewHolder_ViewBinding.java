/*
 * Binds the four header views (avatar, name, message button and follow button) of the profile
 * screen's title row by looking each one up by id under the row's view and casting it, so the
 * holder can use them right after construction. unbind nulls those fields again.
 */
package com.share.sharead.main.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.share.sharead.R;

public class CircleUserActivity$CircleUserTitleViewHolder_ViewBinding implements Unbinder {
  private CircleUserActivity.CircleUserTitleViewHolder target;

  public CircleUserActivity$CircleUserTitleViewHolder_ViewBinding(
      CircleUserActivity.CircleUserTitleViewHolder target, View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvAddFavor = Utils.findRequiredViewAsType(source, R.id.tv_add_favor, "field 'tvAddFavor'", TextView.class);
  }

  @Override
  public void unbind() {
    CircleUserActivity.CircleUserTitleViewHolder target = this.target;
    // The target reference is cleared before the fields, so a second unbind call hits this check
    // and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvName = null;
    target.tvMsg = null;
    target.tvAddFavor = null;
  }
}
