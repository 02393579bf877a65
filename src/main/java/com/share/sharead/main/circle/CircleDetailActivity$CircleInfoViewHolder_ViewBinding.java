/*
 * Binds the twelve view fields of the post-header holder to child views of an inflated row, and
 * clears them again later. The constructor fills every field by id from the given root view.
 * unbind nulls the fields and drops the holder reference, so it can run only once; a second call
 * throws.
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
import com.share.sharead.widget.NoScrollRecyclerView;

public class CircleDetailActivity$CircleInfoViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private CircleDetailActivity.CircleInfoViewHolder target;

  @UiThread
  public CircleDetailActivity$CircleInfoViewHolder_ViewBinding(
      CircleDetailActivity.CircleInfoViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source by id and casts the result to the given type. The quoted field
    // name appears only in the error thrown when the view is missing or has another type, so the
    // row layout must contain all twelve ids.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAddFavor = Utils.findRequiredViewAsType(source, R.id.tv_add_favor, "field 'tvAddFavor'", TextView.class);
    target.rvTag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'rvTag'", RecyclerView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.nsrvImg = Utils.findRequiredViewAsType(source, R.id.nsrv_img, "field 'nsrvImg'", NoScrollRecyclerView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    target.tvFavor = Utils.findRequiredViewAsType(source, R.id.tv_favor, "field 'tvFavor'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.tvTopictitle = Utils.findRequiredViewAsType(source, R.id.tv_topictitle, "field 'tvTopictitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleDetailActivity.CircleInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that any later unbind call fails the check
    // above.
    this.target = null;

    target.ivCover = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvAddFavor = null;
    target.rvTag = null;
    target.tvContent = null;
    target.nsrvImg = null;
    target.tvComment = null;
    target.tvCollect = null;
    target.tvFavor = null;
    target.tvShare = null;
    target.tvTopictitle = null;
  }
}
