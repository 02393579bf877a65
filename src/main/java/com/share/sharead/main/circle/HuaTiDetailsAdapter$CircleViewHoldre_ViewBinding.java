/*
 * Connects each view field of a HuaTiDetailsAdapter.CircleViewHoldre to the matching child of an
 * inflated item layout, and later clears those references. The constructor does every lookup at
 * once, so the holder is complete before the adapter binds data to it. unbind reverses this and
 * can succeed only once per binding object.
 */
package com.share.sharead.main.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.share.sharead.R;
import com.share.sharead.widget.NoScrollRecyclerView;

public class HuaTiDetailsAdapter$CircleViewHoldre_ViewBinding implements Unbinder {

    /**
     * Holder whose fields are filled here; unbind sets it to null, which is how a second unbind is
     * detected.
     */
    private HuaTiDetailsAdapter.CircleViewHoldre target;

    public HuaTiDetailsAdapter$CircleViewHoldre_ViewBinding(HuaTiDetailsAdapter.CircleViewHoldre target,
                                                            View source) {
        this.target = target;

        // Each lookup finds the id under source and casts it to the given type. A missing view or
        // wrong type fails here, naming the quoted field in the error, not later when a row is
        // bound.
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
        // The holder is copied to a local before the field is nulled so its views can still be
        // cleared; a repeated call finds null and throws.
        HuaTiDetailsAdapter.CircleViewHoldre target = this.target;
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
