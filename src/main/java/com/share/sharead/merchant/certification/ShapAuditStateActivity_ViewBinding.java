/*
 * Binds ShapAuditStateActivity's fields to layout views by id and sends clicks on the back arrow
 * and the resubmit text to its onClick through debouncing listeners. The decor-view constructor
 * delegates to the one that takes a source view. unbind clears the fields and listeners, and it
 * throws if called twice.
 */
package com.share.sharead.merchant.certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.share.sharead.R;

public class ShapAuditStateActivity_ViewBinding implements Unbinder {
  private ShapAuditStateActivity target;

  /**
   * Kept so unbind can detach the listeners without going through the activity's fields, which it
   * nulls first.
   */
  private View tvLeftView;

  private View againCertTvView;

  @UiThread
  public ShapAuditStateActivity_ViewBinding(ShapAuditStateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShapAuditStateActivity_ViewBinding(final ShapAuditStateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing, and castView then checks the type. This way
    // one lookup fills the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onClick'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These four views get no listener; only initView writes to them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.stateTypeRl = Utils.findRequiredViewAsType(source, R.id.state_type_rl, "field 'stateTypeRl'", RelativeLayout.class);
    target.stateTypeTv = Utils.findRequiredViewAsType(source, R.id.state_type_tv, "field 'stateTypeTv'", TextView.class);
    target.resultsTv = Utils.findRequiredViewAsType(source, R.id.results_tv, "field 'resultsTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.again_cert_tv, "field 'againCertTv' and method 'onClick'");
    target.againCertTv = Utils.castView(view, R.id.again_cert_tv, "field 'againCertTv'", TextView.class);
    againCertTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShapAuditStateActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.stateTypeRl = null;
    target.stateTypeTv = null;
    target.resultsTv = null;
    target.againCertTv = null;

    // Detaching the listeners stops the views from keeping a reference to the activity through the
    // anonymous listeners.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    againCertTvView.setOnClickListener(null);
    againCertTvView = null;
  }
}
