/*
 * Connects a SellAdapter.SellViewHoldre to the views of one inflated item layout and later
 * disconnects it. The constructor looks up each id in the source view and writes the typed view
 * into the matching holder field. unbind nulls those same fields so the holder stops referencing
 * the views. The holder's constructor reaches this class through ButterKnife.bind, which finds it
 * by the holder's class name with _ViewBinding appended.
 */
package com.share.sharead.merchant.goodsmanager.goodsadapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.share.sharead.R;

public class SellAdapter$SellViewHoldre_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, which is how a second unbind call is detected
   * and rejected.
   */
  private SellAdapter.SellViewHoldre target;

  @UiThread
  public SellAdapter$SellViewHoldre_ViewBinding(SellAdapter.SellViewHoldre target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted field text only names the field in that error.
    target.itemSellIv = Utils.findRequiredViewAsType(source, R.id.item_sell_iv, "field 'itemSellIv'", ImageView.class);
    target.itemSellName = Utils.findRequiredViewAsType(source, R.id.item_sell_name, "field 'itemSellName'", TextView.class);
    target.itemSellPrice = Utils.findRequiredViewAsType(source, R.id.item_sell_price, "field 'itemSellPrice'", TextView.class);
    target.itemSellSold = Utils.findRequiredViewAsType(source, R.id.item_sell_sold, "field 'itemSellSold'", TextView.class);
    target.itemSellInventory = Utils.findRequiredViewAsType(source, R.id.item_sell_inventory, "field 'itemSellInventory'", TextView.class);
    target.itemSellEditor = Utils.findRequiredViewAsType(source, R.id.item_sell_editor, "field 'itemSellEditor'", TextView.class);
    target.itemSellShelves = Utils.findRequiredViewAsType(source, R.id.item_sell_shelves, "field 'itemSellShelves'", TextView.class);
    target.itemSellDelete = Utils.findRequiredViewAsType(source, R.id.item_sell_delete, "field 'itemSellDelete'", TextView.class);
    target.sellLayout = Utils.findRequiredViewAsType(source, R.id.item_sell_layout, "field 'sellLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellAdapter.SellViewHoldre target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSellIv = null;
    target.itemSellName = null;
    target.itemSellPrice = null;
    target.itemSellSold = null;
    target.itemSellInventory = null;
    target.itemSellEditor = null;
    target.itemSellShelves = null;
    target.itemSellDelete = null;
    target.sellLayout = null;
  }
}
