/*
 * Looks up five views in an inflated row by resource id and stores them in the holder's fields,
 * then on unbind sets those fields back to null. Butterknife's findRequiredViewAsType throws if a
 * view is missing or has the wrong type, and its error message uses the quoted field name. The
 * constructor must run before unbind, and unbind works only once.
 */
package com.share.sharead.merchant.ordermanager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.share.sharead.R;

public class TrackingLogisticsAdapter$TrackingLogisticsHolder_ViewBinding implements Unbinder {
  private TrackingLogisticsAdapter.TrackingLogisticsHolder target;

  public TrackingLogisticsAdapter$TrackingLogisticsHolder_ViewBinding(TrackingLogisticsAdapter.TrackingLogisticsHolder target,
      View source) {
    this.target = target;

    target.logisticsTypeIv = Utils.findRequiredViewAsType(source, R.id.logistics_type_iv, "field 'logisticsTypeIv'", ImageView.class);
    target.logisticsTime = Utils.findRequiredViewAsType(source, R.id.logistics_time, "field 'logisticsTime'", TextView.class);
    target.logisticsSite = Utils.findRequiredViewAsType(source, R.id.logistics_site, "field 'logisticsSite'", TextView.class);
    target.logisticsLineTop = Utils.findRequiredViewAsType(source, R.id.logistics_line_top, "field 'logisticsLineTop'", TextView.class);
    target.logisticsLineButtom = Utils.findRequiredViewAsType(source, R.id.logistics_line_buttom, "field 'logisticsLineButtom'", TextView.class);
  }

  @Override
  public void unbind() {
    TrackingLogisticsAdapter.TrackingLogisticsHolder target = this.target;
    // target is cleared before the fields are nulled, so a second unbind call throws here instead
    // of quietly repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logisticsTypeIv = null;
    target.logisticsTime = null;
    target.logisticsSite = null;
    target.logisticsLineTop = null;
    target.logisticsLineButtom = null;
  }
}
