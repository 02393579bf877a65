/*
 * Finds each of CircleSendActivity's view fields in the layout by id and assigns it, throwing when
 * a required view is missing or has another type. tv_left and tv_right also get click listeners
 * that forward to CircleSendActivity.onClick. Those two views are kept in fields so that unbind
 * can detach their listeners. unbind nulls every field and fails if called a second time.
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

public class CircleSendActivity_ViewBinding implements Unbinder {
  private CircleSendActivity target;

  private View view2131297122;

  private View view2131297164;

  public CircleSendActivity_ViewBinding(CircleSendActivity target) {
    // Uses the window's decor view as the root, so it only finds views after setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public CircleSendActivity_ViewBinding(final CircleSendActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onClick'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    view2131297122 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131297164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rvSelectedTag = Utils.findRequiredViewAsType(source, R.id.nsrv_selected_tag, "field 'rvSelectedTag'", NoScrollRecyclerView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", NoScrollRecyclerView.class);
    target.rvTag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'rvTag'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CircleSendActivity target = this.target;
    // target is nulled below, so a second unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rvSelectedTag = null;
    target.etInput = null;
    target.rvPhoto = null;
    target.rvTag = null;

    // Detaches both listeners so the retained views no longer call into the activity after unbind.
    view2131297122.setOnClickListener(null);
    view2131297122 = null;
    view2131297164.setOnClickListener(null);
    view2131297164 = null;
  }
}
