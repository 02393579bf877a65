/*
 * Binds SearchCircleActivity's views by ID from its layout, sends clicks on et_input and tv_cancel
 * to the activity's onClick, and undoes the bindings in unbind. The one-argument constructor reads
 * the window's decor view, so setContentView must have run first. Required lookups throw when an
 * ID is missing or its view has the wrong type.
 */
package com.share.sharead.main.circle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.share.sharead.R;

public class SearchCircleActivity_ViewBinding implements Unbinder {
  private SearchCircleActivity target;

  private View etInputView;
  private View tvCancelView;

  public SearchCircleActivity_ViewBinding(SearchCircleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchCircleActivity_ViewBinding(final SearchCircleActivity target, View source) {
    this.target = target;

    View view;
    // et_input also gets a click listener, so tapping the field reaches onClick and shows the tag
    // panel again.
    view = Utils.findRequiredView(source, R.id.et_input, "field 'etInput' and method 'onClick'");
    target.etInput = Utils.castView(view, R.id.et_input, "field 'etInput'", EditText.class);
    etInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vEmpty = Utils.findRequiredViewAsType(source, R.id.v_empty, "field 'vEmpty'", RelativeLayout.class);
    target.rvCircle = Utils.findRequiredViewAsType(source, R.id.rv_circle, "field 'rvCircle'", RecyclerView.class);
    target.rvTag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'rvTag'", RecyclerView.class);
    target.llTag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'llTag'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchCircleActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInput = null;
    target.tvCancel = null;
    target.vEmpty = null;
    target.rvCircle = null;
    target.rvTag = null;
    target.llTag = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    etInputView.setOnClickListener(null);
    etInputView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
