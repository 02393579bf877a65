/*
 * Wires the address-editing screen's layout views into the activity's fields and sends clicks on
 * three of them to the activity's single onClick. The constructor looks up each required view
 * under a root view, which is the window's decor view by default. It casts each view to its field
 * type and keeps the clickable ones in the three view fields so that unbind can detach their
 * listeners. unbind must run at most once after construction, because a second call throws.
 */
package com.share.sharead.main.store;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.share.sharead.R;

public class EditAddressActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is also how a repeated unbind is detected.
   */
  private EditAddressActivity target;

  private View view2131297122;

  private View view2131296681;

  private View view2131296353;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public EditAddressActivity_ViewBinding(EditAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout; the string names the field and the
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onClick'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    view2131297122 = view;
    // The debouncing listener suppresses rapid repeat clicks, so one tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.etInputName = Utils.findRequiredViewAsType(source, R.id.et_input_name, "field 'etInputName'", EditText.class);
    target.etInputPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'etInputPhone'", EditText.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.etInputAddress = Utils.findRequiredViewAsType(source, R.id.et_input_address, "field 'etInputAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_area, "field 'llChooseArea' and method 'onClick'");
    target.llChooseArea = Utils.castView(view, R.id.ll_choose_area, "field 'llChooseArea'", LinearLayout.class);
    view2131296681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    view2131296353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    EditAddressActivity target = this.target;
    // The first unbind nulled target, so a second call stops here instead of touching fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.etInputName = null;
    target.etInputPhone = null;
    target.tvArea = null;
    target.etInputAddress = null;
    target.llChooseArea = null;
    target.btnSave = null;

    // Removing the listeners means the views no longer hold the anonymous classes that reference
    // the activity.
    view2131297122.setOnClickListener(null);
    view2131297122 = null;
    view2131296681.setOnClickListener(null);
    view2131296681 = null;
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
  }
}
