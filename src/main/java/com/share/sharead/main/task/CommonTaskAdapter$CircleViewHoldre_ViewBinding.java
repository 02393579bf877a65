/*
 * Wires the views of one circle-list row into a CircleViewHoldre and later releases them. The
 * constructor looks up each view in the inflated row by resource id and assigns it to the holder's
 * matching field, and Butterknife throws if a required view is absent or of the wrong type. unbind
 * clears the same fields. It can run only once per binding, because it nulls its own target and a
 * second call throws.
 */
package com.share.sharead.main.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.share.sharead.R;
import com.share.sharead.widget.NoScrollRecyclerView;

public class CommonTaskAdapter$CircleViewHoldre_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it is set to null by unbind, which is how a repeated unbind is detected.
   */
  private CommonTaskAdapter.CircleViewHoldre target;

  public CommonTaskAdapter$CircleViewHoldre_ViewBinding(CommonTaskAdapter.CircleViewHoldre target,
      View source) {
    this.target = target;

    // The quoted description appears only in the error Butterknife raises when the id cannot be
    // found in source.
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
    // Copied to a local first so the holder's views can still be cleared after this binding has
    // dropped its reference.
    CommonTaskAdapter.CircleViewHoldre target = this.target;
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
