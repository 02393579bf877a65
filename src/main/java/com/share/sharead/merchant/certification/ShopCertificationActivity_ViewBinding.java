/*
 * Binds the shop certification screen's views into the activity's fields and sends clicks on six
 * of them to the activity's single onClick method, using ButterKnife's lookup helpers. The
 * constructor finds each view by id under the source view and casts it to the field's type. A view
 * that is missing or of the wrong type makes the lookup fail with the quoted field description.
 * The six clickable views are also kept in private fields so that unbind can detach their
 * listeners. unbind may run once per binding; a second call throws.
 */
package com.share.sharead.merchant.certification;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.share.sharead.R;

public class ShopCertificationActivity_ViewBinding implements Unbinder {
  private ShopCertificationActivity target;

  /**
   * Holds the tv_change_user view so unbind can clear its click listener; the other view fields
   * below do the same for their own clickable views.
   */
  private View view2131297056;

  private View view2131296569;

  private View view2131296571;

  private View view2131296912;

  private View view2131296667;

  private View view2131296322;

  /**
   * Binds against the window's decor view, so it must run after setContentView, or the id lookups
   * find nothing and fail.
   */
  public ShopCertificationActivity_ViewBinding(ShopCertificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopCertificationActivity_ViewBinding(final ShopCertificationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the cast in one step; it is used for views that
    // need no click listener.
    target.backPic = Utils.findRequiredViewAsType(source, R.id.back_pic, "field 'backPic'", ImageView.class);
    // Clickable views are fetched uncast first, so the same reference can be cast into the field,
    // stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_change_user, "field 'tvChangeUser' and method 'onClick'");
    target.tvChangeUser = Utils.castView(view, R.id.tv_change_user, "field 'tvChangeUser'", TextView.class);
    view2131297056 = view;
    // ButterKnife's debouncing listener drops a click that arrives right after another click,
    // before clicks are enabled again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same onClick, so the activity must tell them apart by the
        // view's id.
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.hintOval = Utils.findRequiredViewAsType(source, R.id.hint_oval, "field 'hintOval'", TextView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.idNoEt = Utils.findRequiredViewAsType(source, R.id.id_no_et, "field 'idNoEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_left_iv, "field 'idLeftIv' and method 'onClick'");
    target.idLeftIv = Utils.castView(view, R.id.id_left_iv, "field 'idLeftIv'", ImageView.class);
    view2131296569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_right_iv, "field 'idRightIv' and method 'onClick'");
    target.idRightIv = Utils.castView(view, R.id.id_right_iv, "field 'idRightIv'", ImageView.class);
    view2131296571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", EditText.class);
    target.businessTypeTv = Utils.findRequiredViewAsType(source, R.id.business_type_tv, "field 'businessTypeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_type, "field 'selectType' and method 'onClick'");
    target.selectType = Utils.castView(view, R.id.select_type, "field 'selectType'", RelativeLayout.class);
    view2131296912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.license_iv, "field 'licenseIv' and method 'onClick'");
    target.licenseIv = Utils.castView(view, R.id.license_iv, "field 'licenseIv'", ImageView.class);
    view2131296667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.audit_tv, "field 'auditTv' and method 'onClick'");
    target.auditTv = Utils.castView(view, R.id.audit_tv, "field 'auditTv'", TextView.class);
    view2131296322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is read into a local and then nulled, so a repeated unbind finds null and throws
    // instead of clearing twice.
    ShopCertificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views once it is unbound.
    target.backPic = null;
    target.tvChangeUser = null;
    target.tvTitle = null;
    target.hintOval = null;
    target.nameEt = null;
    target.idNoEt = null;
    target.idLeftIv = null;
    target.idRightIv = null;
    target.storeName = null;
    target.businessTypeTv = null;
    target.selectType = null;
    target.licenseIv = null;
    target.auditTv = null;

    // The listeners are removed so the views no longer hold anonymous listeners that reference the
    // activity.
    view2131297056.setOnClickListener(null);
    view2131297056 = null;
    view2131296569.setOnClickListener(null);
    view2131296569 = null;
    view2131296571.setOnClickListener(null);
    view2131296571 = null;
    view2131296912.setOnClickListener(null);
    view2131296912 = null;
    view2131296667.setOnClickListener(null);
    view2131296667 = null;
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
  }
}
