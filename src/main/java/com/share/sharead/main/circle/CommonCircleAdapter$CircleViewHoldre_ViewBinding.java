/*
 * Looks up each view of a circle post row by its id and stores it in the matching field of a
 * CircleViewHoldre, then clears those fields again on unbind. The constructor must run with the
 * inflated row view before any of the holder's fields are read. unbind can succeed only once: it
 * drops its reference to the holder and throws on a second call.
 */
package com.share.sharead.main.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.share.sharead.R;
import com.share.sharead.widget.NoScrollRecyclerView;

public class CommonCircleAdapter$CircleViewHoldre_ViewBinding implements Unbinder {
  private CommonCircleAdapter.CircleViewHoldre target;

  public CommonCircleAdapter$CircleViewHoldre_ViewBinding(CommonCircleAdapter.CircleViewHoldre target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws instead of leaving the field null when the id is missing or
    // the view has another class. The quoted text names the field in that error message.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvReport = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'tvReport'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.nsrvImg = Utils.findRequiredViewAsType(source, R.id.nsrv_img, "field 'nsrvImg'", NoScrollRecyclerView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    target.tvFavor = Utils.findRequiredViewAsType(source, R.id.tv_favor, "field 'tvFavor'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.tvTopictitle = Utils.findRequiredViewAsType(source, R.id.tv_topictitle, "field 'tvTopictitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the holder's fields below can
    // still be cleared. A null target here means unbind already ran.
    CommonCircleAdapter.CircleViewHoldre target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvName = null;
    target.tvReport = null;
    target.tvTime = null;
    target.tvContent = null;
    target.nsrvImg = null;
    target.tvComment = null;
    target.tvCollect = null;
    target.tvFavor = null;
    target.tvShare = null;
    target.tvTopictitle = null;
  }
}
