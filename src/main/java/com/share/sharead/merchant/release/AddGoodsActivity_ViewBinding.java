/*
 * Wires an AddGoodsActivity to its layout by looking up each required view by id, casting it and
 * storing it in the activity's fields. Nine of those views also get a debounced click listener
 * that forwards to the activity's onClick. Those nine are also kept in this object's own fields so
 * unbind can detach their listeners later. The one-argument constructor searches the window's
 * decor view, so it must run after the activity's content view is set. unbind works once: it nulls
 * the activity's view fields, removes the listeners and drops its own references, and a second
 * call throws.
 */
package com.share.sharead.merchant.release;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.share.sharead.R;
import com.youth.banner.Banner;

public class AddGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a repeated unbind call is detected.
   */
  private AddGoodsActivity target;

  /**
   * Each of these nine fields holds one clickable view, stored right after its listener is
   * attached and read only by unbind to remove that listener again.
   */
  private View view2131297122;

  private View view2131296522;

  private View view2131296530;

  private View view2131296512;

  private View view2131296297;

  private View view2131296294;

  private View view2131296797;

  private View view2131296796;

  private View view2131296727;

  public AddGoodsActivity_ViewBinding(AddGoodsActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found from it once the content view is in place.
    this(target, target.getWindow().getDecorView());
  }

  public AddGoodsActivity_ViewBinding(final AddGoodsActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message that ButterKnife builds when the id is
    // missing or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onClick'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    view2131297122 = view;
    // DebouncingOnClickListener drops a second click that arrives before the main thread has
    // re-enabled clicks, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged, so every clickable view bound here lands
        // in the same onClick with itself as the argument.
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one step, and nothing is kept here for
    // them because unbind has no listener to remove.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.goodsTitleEt = Utils.findRequiredViewAsType(source, R.id.goods_title_et, "field 'goodsTitleEt'", EditText.class);
    // etCount is cast to TextView rather than EditText, so the activity's field must accept a
    // plain TextView; goodsFreightEt below is bound the same way.
    target.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", TextView.class);
    target.goodsInstructionsEt = Utils.findRequiredViewAsType(source, R.id.goods_instructions_et, "field 'goodsInstructionsEt'", EditText.class);
    target.etInstructionsCount = Utils.findRequiredViewAsType(source, R.id.instructions_count, "field 'etInstructionsCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.goods_photo_rl, "field 'goodsPhotoRl' and method 'onClick'");
    target.goodsPhotoRl = Utils.castView(view, R.id.goods_photo_rl, "field 'goodsPhotoRl'", RelativeLayout.class);
    view2131296522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_type_rl, "field 'goodsTypeRl' and method 'onClick'");
    target.goodsTypeRl = Utils.castView(view, R.id.goods_type_rl, "field 'goodsTypeRl'", RelativeLayout.class);
    view2131296530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.goodsType = Utils.findRequiredViewAsType(source, R.id.add_goods_type, "field 'goodsType'", TextView.class);
    target.goodsPriceEt = Utils.findRequiredViewAsType(source, R.id.goods_price_et, "field 'goodsPriceEt'", EditText.class);
    target.goodsInventoryEt = Utils.findRequiredViewAsType(source, R.id.goods_inventory_et, "field 'goodsInventoryEt'", EditText.class);
    target.goodsFreightEt = Utils.findRequiredViewAsType(source, R.id.goods_freight_et, "field 'goodsFreightEt'", TextView.class);
    target.goodsCheckbox = Utils.findRequiredViewAsType(source, R.id.goods_checkbox, "field 'goodsCheckbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.goods_details_rl, "field 'goodsDetailsRl' and method 'onClick'");
    target.goodsDetailsRl = Utils.castView(view, R.id.goods_details_rl, "field 'goodsDetailsRl'", RelativeLayout.class);
    view2131296512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field goodsBrowseRl is bound to the id pic_browse_rl; the two names differ, so search by
    // id when tracing this view in the layout.
    target.goodsBrowseRl = Utils.findRequiredViewAsType(source, R.id.pic_browse_rl, "field 'goodsBrowseRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.add_goods_storage, "field 'addStorage' and method 'onClick'");
    target.addStorage = Utils.castView(view, R.id.add_goods_storage, "field 'addStorage'", TextView.class);
    view2131296297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_goods_shelves, "field 'goodsShelves' and method 'onClick'");
    target.goodsShelves = Utils.castView(view, R.id.add_goods_shelves, "field 'goodsShelves'", TextView.class);
    view2131296294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.goodsHint = Utils.findRequiredViewAsType(source, R.id.goods_hint, "field 'goodsHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pic_delete, "field 'picDelete' and method 'onClick'");
    target.picDelete = Utils.castView(view, R.id.pic_delete, "field 'picDelete'", ImageView.class);
    view2131296797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pic_camera, "field 'picCamera' and method 'onClick'");
    target.picCamera = Utils.castView(view, R.id.pic_camera, "field 'picCamera'", ImageView.class);
    view2131296796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_complete, "field 'modifyComplete' and method 'onClick'");
    target.modifyComplete = Utils.castView(view, R.id.modify_complete, "field 'modifyComplete'", TextView.class);
    view2131296727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.goodsOptions = Utils.findRequiredViewAsType(source, R.id.goods_options, "field 'goodsOptions'", LinearLayout.class);
    // Banner comes from the com.youth.banner library and is bound like any other required view; it
    // gets no click listener here.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  public void unbind() {
    AddGoodsActivity target = this.target;
    // A repeated unbind fails fast here instead of calling setOnClickListener on view fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so the null check above trips on every later call.
    this.target = null;

    // Nulling the activity's view fields drops its references to the layout, so stale views are
    // not reached through the activity after unbinding.
    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.goodsTitleEt = null;
    target.etCount = null;
    target.goodsInstructionsEt = null;
    target.etInstructionsCount = null;
    target.goodsPhotoRl = null;
    target.goodsTypeRl = null;
    target.goodsType = null;
    target.goodsPriceEt = null;
    target.goodsInventoryEt = null;
    target.goodsFreightEt = null;
    target.goodsCheckbox = null;
    target.goodsDetailsRl = null;
    target.goodsBrowseRl = null;
    target.addStorage = null;
    target.goodsShelves = null;
    target.goodsHint = null;
    target.picDelete = null;
    target.picCamera = null;
    target.modifyComplete = null;
    target.goodsOptions = null;
    target.banner = null;

    // Each listener captured the activity as target, so removing it cuts the link from the view
    // back to the activity before the stored view is dropped.
    view2131297122.setOnClickListener(null);
    view2131297122 = null;
    view2131296522.setOnClickListener(null);
    view2131296522 = null;
    view2131296530.setOnClickListener(null);
    view2131296530 = null;
    view2131296512.setOnClickListener(null);
    view2131296512 = null;
    view2131296297.setOnClickListener(null);
    view2131296297 = null;
    view2131296294.setOnClickListener(null);
    view2131296294 = null;
    view2131296797.setOnClickListener(null);
    view2131296797 = null;
    view2131296796.setOnClickListener(null);
    view2131296796 = null;
    view2131296727.setOnClickListener(null);
    view2131296727 = null;
  }
}
