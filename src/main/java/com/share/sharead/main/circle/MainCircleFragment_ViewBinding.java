/*
 * Connects MainCircleFragment's widget fields to the views in its inflated layout. Clicks on the
 * search action, the four tabs and the publish button are routed to the fragment's onClick. Each
 * clickable view is also kept in a private field so that unbind can take its listener off, while
 * unbind clears the fragment's fields and this binding's target.
 */
package com.share.sharead.main.circle;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.share.sharead.R;

public class MainCircleFragment_ViewBinding implements Unbinder {
  private MainCircleFragment target;

  /**
   * These view references exist only so unbind can remove the click listeners; the fragment's own
   * fields are nulled separately.
   */
  private View tvRightView;

  private View tvTabNewView;

  private View tvTabAttentionView;

  private View tvTabHuaTiView;

  private View tvTabHuoDongView;

  private View tvAddCircleView;

  public MainCircleFragment_ViewBinding(final MainCircleFragment target, View source) {
    this.target = target;

    View view;
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Fetched as a plain View first so the same reference can be cast into the field, kept for
    // unbind and given a listener. The description names both the field and onClick for the error
    // message if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // DebouncingOnClickListener filters out a second click that arrives before the first has been
    // handled, then passes the view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_new, "field 'tvTabNew' and method 'onClick'");
    target.tvTabNew = Utils.castView(view, R.id.tv_tab_new, "field 'tvTabNew'", TextView.class);
    tvTabNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_attention, "field 'tvTabAttention' and method 'onClick'");
    target.tvTabAttention = Utils.castView(view, R.id.tv_tab_attention, "field 'tvTabAttention'", TextView.class);
    tvTabAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_huati, "field 'tvTabHuaTi' and method 'onClick'");
    target.tvTabHuaTi = Utils.castView(view, R.id.tv_tab_huati, "field 'tvTabHuaTi'", TextView.class);
    tvTabHuaTiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_huodong, "field 'tvTabHuoDong' and method 'onClick'");
    target.tvTabHuoDong = Utils.castView(view, R.id.tv_tab_huodong, "field 'tvTabHuoDong'", TextView.class);
    tvTabHuoDongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvTag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'rvTag'", RecyclerView.class);
    target.vpFragment = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'vpFragment'", ViewPager.class);
    // Bound to the tv_add_circle id, so the field tvAddBlog and the private tvAddCircleView refer
    // to the same view.
    view = Utils.findRequiredView(source, R.id.tv_add_circle, "field 'tvAddBlog' and method 'onClick'");
    target.tvAddBlog = Utils.castView(view, R.id.tv_add_circle, "field 'tvAddBlog'", TextView.class);
    tvAddCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainCircleFragment target = this.target;
    // target is cleared before anything else, so a second unbind throws instead of running on
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvTabNew = null;
    target.tvTabAttention = null;
    target.tvTabHuaTi = null;
    target.tvTabHuoDong = null;
    target.rvTag = null;
    target.vpFragment = null;
    target.tvAddBlog = null;

    // Removing each listener means the views no longer hold the anonymous listeners that refer to
    // the fragment.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvTabNewView.setOnClickListener(null);
    tvTabNewView = null;
    tvTabAttentionView.setOnClickListener(null);
    tvTabAttentionView = null;
    tvTabHuaTiView.setOnClickListener(null);
    tvTabHuaTiView = null;
    tvTabHuoDongView.setOnClickListener(null);
    tvTabHuoDongView = null;
    tvAddCircleView.setOnClickListener(null);
    tvAddCircleView = null;
  }
}
