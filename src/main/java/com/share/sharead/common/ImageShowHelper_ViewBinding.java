/*
 * Connects ImageShowHelper's vpPhotos field to the view with id vp_photos and clears the field on
 * unbind. The one-argument constructor searches the dialog window's decor view. unbind may run
 * once; a second call throws IllegalStateException.
 */
package com.share.sharead.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.share.sharead.R;

public class ImageShowHelper_ViewBinding implements Unbinder {
  private ImageShowHelper target;

  @UiThread
  public ImageShowHelper_ViewBinding(ImageShowHelper target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageShowHelper_ViewBinding(ImageShowHelper target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a ViewPager, and the message names the field.
    target.vpPhotos = Utils.findRequiredViewAsType(source, R.id.vp_photos, "field 'vpPhotos'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageShowHelper target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpPhotos = null;
  }
}
