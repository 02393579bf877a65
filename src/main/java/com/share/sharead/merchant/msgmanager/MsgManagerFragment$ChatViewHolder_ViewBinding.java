/*
 * Binds the five row views of a chat-list holder from an inflated item layout and clears them
 * again on unbind. The constructor looks up each id in the source view and throws if any is
 * missing, so a layout without one of these ids fails at bind time. Unbinding nulls the holder's
 * fields and is allowed only once.
 */
package com.share.sharead.merchant.msgmanager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.share.sharead.R;

public class MsgManagerFragment$ChatViewHolder_ViewBinding implements Unbinder {
  private MsgManagerFragment.ChatViewHolder target;

  public MsgManagerFragment$ChatViewHolder_ViewBinding(MsgManagerFragment.ChatViewHolder target,
      View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.vUnread = Utils.findRequiredView(source, R.id.v_unread, "field 'vUnread'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    MsgManagerFragment.ChatViewHolder target = this.target;
    // target is nulled just below, so a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.vUnread = null;
    target.tvName = null;
    target.tvMsg = null;
    target.tvTime = null;
  }
}
