/*
 * Finds CircleListFragment's rvCircle and noDataRl inside the given root view by R.id.rv_circle
 * and R.id.no_data_rl, using ButterKnife's Utils, which throws when a view is missing or has
 * another type.
 */
package com.share.sharead.main.circle;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.share.sharead.R;
import com.share.sharead.widget.refreshview.RefreshRecycleView;

public class CircleListFragment_ViewBinding implements Unbinder {
  private CircleListFragment target;

  public CircleListFragment_ViewBinding(CircleListFragment target, View source) {
    this.target = target;

    target.rvCircle = Utils.findRequiredViewAsType(source, R.id.rv_circle, "field 'rvCircle'", RefreshRecycleView.class);
    target.noDataRl = Utils.findRequiredViewAsType(source, R.id.no_data_rl, "field 'noDataRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CircleListFragment target = this.target;
    // target is nulled on the first unbind, so a second call fails here and touches no fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCircle = null;
    target.noDataRl = null;
  }
}
