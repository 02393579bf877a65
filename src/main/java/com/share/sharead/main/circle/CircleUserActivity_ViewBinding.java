/*
 * Finds the activity's title texts and content list by id, stores them in its fields, and sends
 * clicks on the left and right title views to target.onClick, which tells them apart by view id.
 * It keeps those two clickable views so unbind can detach their listeners as well as null the
 * fields. The one-argument form searches the window's decor view, which only holds these views
 * after setContentView, as onCreate ensures by binding right after it.
 */
package com.share.sharead.main.circle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.share.sharead.R;

public class CircleUserActivity_ViewBinding implements Unbinder {
  private CircleUserActivity target;

  private View viewTvLeft;

  private View viewTvRight;

  public CircleUserActivity_ViewBinding(CircleUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CircleUserActivity_ViewBinding(final CircleUserActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onClick'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    viewTvLeft = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives before the previous
    // one has been handled, and passes the clicked view on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CircleUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rvContent = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    viewTvLeft.setOnClickListener(null);
    viewTvLeft = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
