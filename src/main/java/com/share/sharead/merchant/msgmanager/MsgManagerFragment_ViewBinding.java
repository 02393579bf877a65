/*
 * Binds the fragment's title-bar texts, chat list and empty overlay from its root view, and clears
 * them on unbind. Each lookup throws if its id is missing from the layout, so layout mismatches
 * surface when binding. unbind nulls all five fields and may run only once.
 */
package com.share.sharead.merchant.msgmanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.share.sharead.R;

public class MsgManagerFragment_ViewBinding implements Unbinder {
  private MsgManagerFragment target;

  public MsgManagerFragment_ViewBinding(MsgManagerFragment target, View source) {
    this.target = target;

    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rvChat = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'rvChat'", RecyclerView.class);
    target.vEmpty = Utils.findRequiredViewAsType(source, R.id.v_empty, "field 'vEmpty'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MsgManagerFragment target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rvChat = null;
    target.vEmpty = null;
  }
}
