// Small stand-in for the EaseUI 3.x chat UI kit, written for this app, because the library is not served on Maven Central.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

public class EaseUserUtils {

    public static EaseUser getUserInfo(String username) {
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        return provider == null ? null : provider.getUser(username);
    }

    /** The user's avatar URL through Glide, else a default picture. */
    public static void setUserAvatar(Context context, String username, ImageView imageView) {
        EaseUser user = getUserInfo(username);
        if (user != null && user.getAvatar() != null) {
            Glide.with(context).load(user.getAvatar()).into(imageView);
        } else {
            imageView.setImageResource(android.R.drawable.sym_def_app_icon);
        }
    }

    /** The user's nickname, else the user name. */
    public static void setUserNick(String username, TextView textView) {
        if (textView != null) {
            EaseUser user = getUserInfo(username);
            textView.setText(user != null ? user.getNick() : username);
        }
    }
}
