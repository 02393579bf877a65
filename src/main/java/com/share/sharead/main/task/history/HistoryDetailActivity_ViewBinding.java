/*
 * Connects HistoryDetailActivity's view fields to its inflated layout and routes tv_left clicks to
 * OnClick. unbind undoes both. The one-argument constructor searches the window's decor view, so
 * it needs setContentView to have run first. Each lookup throws if the id is absent or has the
 * wrong type, and the message names the field.
 */
package com.share.sharead.main.task.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.share.sharead.R;

public class HistoryDetailActivity_ViewBinding implements Unbinder {
  private HistoryDetailActivity target;

  /**
   * The clicked view is kept here so unbind can still detach its listener after the target's field
   * is nulled.
   */
  private View tvLeftView;

  @UiThread
  public HistoryDetailActivity_ViewBinding(HistoryDetailActivity target) {
    // The decor view is the root of the whole window content, so every id below is searched for in
    // the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryDetailActivity_ViewBinding(final HistoryDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, and it appears in the failure message
    // if tv_left is missing.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'OnClick'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before passing the view to
    // OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.detailPicture = Utils.findRequiredViewAsType(source, R.id.detail_picture, "field 'detailPicture'", ImageView.class);
    target.detailThum = Utils.findRequiredViewAsType(source, R.id.detail_thum, "field 'detailThum'", ImageView.class);
    target.detailTitle = Utils.findRequiredViewAsType(source, R.id.detail_title, "field 'detailTitle'", TextView.class);
    target.tagRv = Utils.findRequiredViewAsType(source, R.id.tag_rv, "field 'tagRv'", RecyclerView.class);
    target.detailEndTime = Utils.findRequiredViewAsType(source, R.id.detail_end_time, "field 'detailEndTime'", TextView.class);
    target.detailPrice = Utils.findRequiredViewAsType(source, R.id.detail_price, "field 'detailPrice'", TextView.class);
    target.detailCheckTime = Utils.findRequiredViewAsType(source, R.id.detail_check_time, "field 'detailCheckTime'", TextView.class);
    target.detailTaskNum = Utils.findRequiredViewAsType(source, R.id.detail_task_num, "field 'detailTaskNum'", TextView.class);
    target.detailActive = Utils.findRequiredViewAsType(source, R.id.detail_active, "field 'detailActive'", TextView.class);
    target.detailCompleteTime = Utils.findRequiredViewAsType(source, R.id.detail_complete_time, "field 'detailCompleteTime'", TextView.class);
    target.detailIpNum = Utils.findRequiredViewAsType(source, R.id.detail_ip_num, "field 'detailIpNum'", TextView.class);
    target.detailContet = Utils.findRequiredViewAsType(source, R.id.detail_contet, "field 'detailContet'", TextView.class);
    target.detailRv = Utils.findRequiredViewAsType(source, R.id.detail_rv, "field 'detailRv'", GridView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryDetailActivity target = this.target;
    // target is cleared next, so a second unbind call throws here instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.detailPicture = null;
    target.detailThum = null;
    target.detailTitle = null;
    target.tagRv = null;
    target.detailEndTime = null;
    target.detailPrice = null;
    target.detailCheckTime = null;
    target.detailTaskNum = null;
    target.detailActive = null;
    target.detailCompleteTime = null;
    target.detailIpNum = null;
    target.detailContet = null;
    target.detailRv = null;
    target.scrollView = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
  }
}
