/*
 * Binds an AddGoodsDetailsActivity's views by id and forwards clicks on five of them to the
 * activity's onClick, which switches on those same five ids. The title views and the RecyclerView
 * are only found and cast. Each clickable view is also held here so unbind can remove its
 * listener. unbind works once; a second call throws.
 */
package com.share.sharead.merchant.release;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.share.sharead.R;

public class AddGoodsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; set to null by unbind, which is how a repeated unbind call is detected.
   */
  private AddGoodsDetailsActivity target;

  private View view2131297122;

  private View view2131296291;

  private View view2131296300;

  private View view2131296290;

  private View view2131296436;

  public AddGoodsDetailsActivity_ViewBinding(AddGoodsDetailsActivity target) {
    // The lookups search from the decor view, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddGoodsDetailsActivity_ViewBinding(final AddGoodsDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onClick'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    view2131297122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // The field detailsRv is bound to the id details_goods_rv; the names differ, so search by id
    // when tracing this view in the layout.
    target.detailsRv = Utils.findRequiredViewAsType(source, R.id.details_goods_rv, "field 'detailsRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_details_photo_rl, "field 'addDetailsPhotoRl' and method 'onClick'");
    target.addDetailsPhotoRl = Utils.castView(view, R.id.add_details_photo_rl, "field 'addDetailsPhotoRl'", RelativeLayout.class);
    view2131296291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_pic_tv, "field 'addPicTv' and method 'onClick'");
    target.addPicTv = Utils.castView(view, R.id.add_pic_tv, "field 'addPicTv'", TextView.class);
    view2131296300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_complete_tv, "field 'addCompleteTv' and method 'onClick'");
    target.addCompleteTv = Utils.castView(view, R.id.add_complete_tv, "field 'addCompleteTv'", TextView.class);
    view2131296290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A tap on the hint bar reaches onClick, which hides the bar.
    view = Utils.findRequiredView(source, R.id.details_hint_rl, "field 'hintRl' and method 'onClick'");
    target.hintRl = Utils.castView(view, R.id.details_hint_rl, "field 'hintRl'", RelativeLayout.class);
    view2131296436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddGoodsDetailsActivity target = this.target;
    // A repeated unbind fails here before touching view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.detailsRv = null;
    target.addDetailsPhotoRl = null;
    target.addPicTv = null;
    target.addCompleteTv = null;
    target.hintRl = null;

    // Each listener captured the activity, so removing it cuts the link from the view back to the
    // activity before the stored view is dropped.
    view2131297122.setOnClickListener(null);
    view2131297122 = null;
    view2131296291.setOnClickListener(null);
    view2131296291 = null;
    view2131296300.setOnClickListener(null);
    view2131296300 = null;
    view2131296290.setOnClickListener(null);
    view2131296290 = null;
    view2131296436.setOnClickListener(null);
    view2131296436 = null;
  }
}
