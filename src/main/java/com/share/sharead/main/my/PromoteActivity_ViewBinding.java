/*
 * Connects PromoteActivity's view fields and click handling to its layout. The constructor looks
 * up each field by id, failing if a view is missing or has the wrong type. It then attaches one
 * shared listener to sixteen views, each of which forwards to target.onClick. unbind clears every
 * field and every listener it set and works only once. The field names and ids here must match the
 * activity's fields and its layout.
 */
package com.share.sharead.main.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.share.sharead.R;

/**
 * View binding for PromoteActivity, in the form of the other checked-in bindings: binds its
 * BindView fields and sends the OnClick ids to onClick(View).
 */
public class PromoteActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind and serves as the guard against a second unbind.
     */
    private PromoteActivity target;

    /**
     * Kept so unbind can remove the listener from exactly the views it was attached to.
     */
    private View[] clickViews;

    public PromoteActivity_ViewBinding(PromoteActivity target) {
        // Searches from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public PromoteActivity_ViewBinding(final PromoteActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is absent or the view is not of the given
        // class. The string names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.promoteTaskTv = Utils.findRequiredViewAsType(source, R.id.promote_task_tv, "field 'promoteTaskTv'", TextView.class);
        target.promoteActivityTv = Utils.findRequiredViewAsType(source, R.id.promote_activity_tv, "field 'promoteActivityTv'", TextView.class);
        target.promoteNameEt = Utils.findRequiredViewAsType(source, R.id.promote_name_et, "field 'promoteNameEt'", EditText.class);
        target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'startTimeTv'", TextView.class);
        target.thumbnailIv = Utils.findRequiredViewAsType(source, R.id.thumbnail_iv, "field 'thumbnailIv'", ImageView.class);
        target.surfaceIv = Utils.findRequiredViewAsType(source, R.id.surface_iv, "field 'surfaceIv'", ImageView.class);
        target.promoteContentEt = Utils.findRequiredViewAsType(source, R.id.promote_content_et, "field 'promoteContentEt'", EditText.class);
        target.setmeal1Tv = Utils.findRequiredViewAsType(source, R.id.setmeal1_tv, "field 'setmeal1Tv'", TextView.class);
        target.setmeal2Tv = Utils.findRequiredViewAsType(source, R.id.setmeal2_tv, "field 'setmeal2Tv'", TextView.class);
        target.setmeal3Tv = Utils.findRequiredViewAsType(source, R.id.setmeal3_tv, "field 'setmeal3Tv'", TextView.class);
        target.setmeal4Tv = Utils.findRequiredViewAsType(source, R.id.setmeal4_tv, "field 'setmeal4Tv'", TextView.class);
        target.setmeal5Tv = Utils.findRequiredViewAsType(source, R.id.setmeal5_tv, "field 'setmeal5Tv'", TextView.class);
        target.setmeal6Tv = Utils.findRequiredViewAsType(source, R.id.setmeal6_tv, "field 'setmeal6Tv'", TextView.class);
        target.setmeal7Tv = Utils.findRequiredViewAsType(source, R.id.setmeal7_tv, "field 'setmeal7Tv'", TextView.class);
        target.setmeal8Tv = Utils.findRequiredViewAsType(source, R.id.setmeal8_tv, "field 'setmeal8Tv'", TextView.class);
        target.wxPayTv = Utils.findRequiredViewAsType(source, R.id.wx_pay_tv, "field 'wxPayTv'", TextView.class);
        target.promotePhoneEt = Utils.findRequiredViewAsType(source, R.id.promote_phone_et, "field 'promotePhoneEt'", EditText.class);
        target.setmeal1ExplainTv = Utils.findRequiredViewAsType(source, R.id.setmeal1_explain_tv, "field 'setmeal1ExplainTv'", TextView.class);
        // The three edit texts and setmeal1ExplainTv are bound above but are not in this click
        // list.
        int[] ids = {R.id.tv_left, R.id.tv_right, R.id.promote_task_tv, R.id.promote_activity_tv, R.id.start_time_tv, R.id.thumbnail_iv, R.id.surface_iv, R.id.setmeal1_tv, R.id.setmeal2_tv, R.id.setmeal3_tv, R.id.setmeal4_tv, R.id.setmeal5_tv, R.id.setmeal6_tv, R.id.setmeal7_tv, R.id.setmeal8_tv, R.id.wx_pay_tv};
        clickViews = new View[ids.length];
        // One listener instance serves every view. ButterKnife's DebouncingOnClickListener drops
        // rapid repeat clicks, so a double tap reaches onClick once.
        DebouncingOnClickListener listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        };
        for (int i = 0; i < ids.length; i++) {
            // Looked up as a plain View. The message names the method in the error if the id is
            // missing.
            clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
            clickViews[i].setOnClickListener(listener);
        }
    }

    @Override
    public void unbind() {
        PromoteActivity target = this.target;
        // A second call throws instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later call trips the guard above.
        this.target = null;

        target.tvTitle = null;
        target.tvLeft = null;
        target.tvRight = null;
        target.promoteTaskTv = null;
        target.promoteActivityTv = null;
        target.promoteNameEt = null;
        target.startTimeTv = null;
        target.thumbnailIv = null;
        target.surfaceIv = null;
        target.promoteContentEt = null;
        target.setmeal1Tv = null;
        target.setmeal2Tv = null;
        target.setmeal3Tv = null;
        target.setmeal4Tv = null;
        target.setmeal5Tv = null;
        target.setmeal6Tv = null;
        target.setmeal7Tv = null;
        target.setmeal8Tv = null;
        target.wxPayTv = null;
        target.promotePhoneEt = null;
        target.setmeal1ExplainTv = null;

        // Detaches the listener so the views no longer hold the activity.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews = null;
    }
}
