/*
 * Connects the item detail screen's layout to the activity's fields: the WebView, the options bar
 * and seven clickable views. Every tap on those seven goes to the activity's single onClick, which
 * tells them apart by id. The constructor finds each required view under the root, casts it and
 * keeps the clickable ones in the view fields. unbind later nulls the activity's fields and
 * detaches those listeners. Binding must happen after setContentView, and unbind may run only
 * once.
 */
package com.share.sharead.main.store;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.share.sharead.R;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the binding as cleared.
   */
  private GoodsDetailActivity target;

  /**
   * Each of the seven view fields keeps one clicked view only so that unbind can remove its
   * listener.
   */
  private View view2131296562;

  private View view2131296566;

  private View view2131297170;

  private View view2131297172;

  private View view2131297066;

  private View view2131297036;

  private View view2131297050;

  /**
   * Searching from the decor view covers the whole window, so this must follow setContentView.
   */
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // The WebView and the options bar get no listener; they are only looked up and cast.
    target.wvGoodsDetail = Utils.findRequiredViewAsType(source, R.id.wv_goods_detail, "field 'wvGoodsDetail'", WebView.class);
    // A missing id, or a view of the wrong type, makes these helpers throw with the field and
    // method named in the message.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onClick'");
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    view2131296562 = view;
    // Clicks pass through a debouncing listener, which suppresses rapid repeats, and then reach
    // onClick with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_share, "field 'ibShare' and method 'onClick'");
    target.ibShare = Utils.castView(view, R.id.ib_share, "field 'ibShare'", ImageButton.class);
    view2131296566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onClick'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
    view2131297170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shopping_car, "field 'tvShoppingCar' and method 'onClick'");
    target.tvShoppingCar = Utils.castView(view, R.id.tv_shopping_car, "field 'tvShoppingCar'", TextView.class);
    view2131297172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onClick'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    view2131297066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_goods, "field 'tvAddGoods' and method 'onClick'");
    target.tvAddGoods = Utils.castView(view, R.id.tv_add_goods, "field 'tvAddGoods'", TextView.class);
    view2131297036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onClick'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    view2131297050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound last; onCreate hides it when the screen shows a plain URL.
    target.llOption = Utils.findRequiredViewAsType(source, R.id.ll_option, "field 'llOption'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvGoodsDetail = null;
    target.ibBack = null;
    target.ibShare = null;
    target.tvService = null;
    target.tvShoppingCar = null;
    target.tvCollect = null;
    target.tvAddGoods = null;
    target.tvBuy = null;
    target.llOption = null;

    // Listeners are cleared after the fields, so the views keep no reference to the activity
    // through the anonymous listener classes.
    view2131296562.setOnClickListener(null);
    view2131296562 = null;
    view2131296566.setOnClickListener(null);
    view2131296566 = null;
    view2131297170.setOnClickListener(null);
    view2131297170 = null;
    view2131297172.setOnClickListener(null);
    view2131297172 = null;
    view2131297066.setOnClickListener(null);
    view2131297066 = null;
    view2131297036.setOnClickListener(null);
    view2131297036 = null;
    view2131297050.setOnClickListener(null);
    view2131297050 = null;
  }
}
