/*
 * Looks up each row widget of a CircleViewHoldre by its layout id, stores it on the holder's
 * package-visible fields, and lets unbind clear them again. The holder's constructor creates this
 * binding through ButterKnife.bind, so the fields are filled before that constructor goes on to
 * use nsrvImg and tvReport.
 */
package com.share.sharead.main.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.share.sharead.R;
import com.share.sharead.widget.NoScrollRecyclerView;

public class HuoDongDetailsAdapter$CircleViewHoldre_ViewBinding implements Unbinder {
  private HuoDongDetailsAdapter.CircleViewHoldre target;

  /**
   * Every lookup is required. If the inflated row lacks one of these ids, or the view has another
   * widget type, the lookup throws when the holder is created rather than leaving a null field.
   */
  public HuoDongDetailsAdapter$CircleViewHoldre_ViewBinding(HuoDongDetailsAdapter.CircleViewHoldre target,
      View source) {
    this.target = target;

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
    HuoDongDetailsAdapter.CircleViewHoldre target = this.target;
    // Clearing target first makes unbind one-shot, so a second call finds null and throws instead
    // of nulling the fields twice.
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
