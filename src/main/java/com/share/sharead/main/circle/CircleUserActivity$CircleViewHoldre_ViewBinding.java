/*
 * Fills one post row holder with its nine views (avatar, name, time, text, image grid, and the
 * comment, collect, praise and share controls) by looking each up by id under the row's view.
 * findRequiredViewAsType throws with the quoted field name if an id is absent or the view has
 * another type. The holder's constructor binds first and then configures nsrvImg, so the lookup
 * must succeed before that setup runs. unbind nulls every field and refuses to run twice.
 */
package com.share.sharead.main.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.share.sharead.R;
import com.share.sharead.widget.NoScrollRecyclerView;

public class CircleUserActivity$CircleViewHoldre_ViewBinding implements Unbinder {
  private CircleUserActivity.CircleViewHoldre target;

  public CircleUserActivity$CircleViewHoldre_ViewBinding(CircleUserActivity.CircleViewHoldre target,
      View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The image grid must be a NoScrollRecyclerView, because the holder gives it a grid layout
    // manager and item decoration straight after binding.
    target.nsrvImg = Utils.findRequiredViewAsType(source, R.id.nsrv_img, "field 'nsrvImg'", NoScrollRecyclerView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    target.tvFavor = Utils.findRequiredViewAsType(source, R.id.tv_favor, "field 'tvFavor'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
  }

  @Override
  public void unbind() {
    CircleUserActivity.CircleViewHoldre target = this.target;
    // The target is set to null first, so any later call fails here rather than touching a cleared
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.nsrvImg = null;
    target.tvComment = null;
    target.tvCollect = null;
    target.tvFavor = null;
    target.tvShare = null;
  }
}
