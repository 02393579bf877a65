/*
 * Connects ChangeShopIntroduceActivity's view fields and click handler to the inflated layout, and
 * undoes that connection. The activity constructor passes the window's decor view to the second
 * constructor, which finds each view by id and casts it. The back view and the submit layout
 * forward clicks to target.onClick through debouncing listeners. unbind nulls the fields, detaches
 * both listeners and fails if called twice.
 */
package com.share.sharead.merchant.storeinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.share.sharead.R;

public class ChangeShopIntroduceActivity_ViewBinding implements Unbinder {
  private ChangeShopIntroduceActivity target;

  /**
   * Kept so unbind can detach the listener after the target's fields are set to null.
   */
  private View viewTvLeft;

  private View viewSubmit;

  public ChangeShopIntroduceActivity_ViewBinding(ChangeShopIntroduceActivity target) {
    // The decor view is the search root, so the content view has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeShopIntroduceActivity_ViewBinding(final ChangeShopIntroduceActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws with this field and method named in the message if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onClick'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    viewTvLeft = view;
    // Drops a repeat click that comes right after the first and forwards the rest to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.changeIntroduceEt = Utils.findRequiredViewAsType(source, R.id.change_introduce_et, "field 'changeIntroduceEt'", EditText.class);
    // The counter TextView that the activity's TextWatcher writes "n/15" into.
    target.changeIntroduceEtCount = Utils.findRequiredViewAsType(source, R.id.change_introduce_et_count, "field 'changeIntroduceEtCount'", TextView.class);
    // The whole RelativeLayout is the click target for submitting, not a button inside it.
    view = Utils.findRequiredView(source, R.id.change_introduce_submit_rl, "field 'changeIntroduceSubmitRl' and method 'onClick'");
    target.changeIntroduceSubmitRl = Utils.castView(view, R.id.change_introduce_submit_rl, "field 'changeIntroduceSubmitRl'", RelativeLayout.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeShopIntroduceActivity target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.changeIntroduceEt = null;
    target.changeIntroduceEtCount = null;
    target.changeIntroduceSubmitRl = null;

    // Detaching the listeners drops their references to the activity.
    viewTvLeft.setOnClickListener(null);
    viewTvLeft = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
