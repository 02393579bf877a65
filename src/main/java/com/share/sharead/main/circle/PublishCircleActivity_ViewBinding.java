/*
 * Binds PublishCircleActivity's views from its layout by ID, sends clicks on tv_left and tv_right
 * to the activity's onClick, and clears all of this in unbind. The one-argument constructor binds
 * against the window's decor view, so the content view must be set first, as onCreate does before
 * ButterKnife.bind. Required lookups throw at bind time when an ID is missing or its view has the
 * wrong type.
 */
package com.share.sharead.main.circle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.share.sharead.R;
import com.share.sharead.widget.NoScrollRecyclerView;

public class PublishCircleActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  private PublishCircleActivity target;

  /**
   * Kept only so that unbind can detach the click listeners.
   */
  private View tvLeftView;
  private View tvRightView;

  public PublishCircleActivity_ViewBinding(PublishCircleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublishCircleActivity_ViewBinding(final PublishCircleActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onClick'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // The debouncing listener filters rapid repeated clicks before calling the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvSelectedTag = Utils.findRequiredViewAsType(source, R.id.nsrv_selected_tag, "field 'rvSelectedTag'", NoScrollRecyclerView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", NoScrollRecyclerView.class);
    target.rvTag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'rvTag'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PublishCircleActivity target = this.target;
    // unbind may run only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rvSelectedTag = null;
    target.etInput = null;
    target.rvPhoto = null;
    target.rvTag = null;

    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
