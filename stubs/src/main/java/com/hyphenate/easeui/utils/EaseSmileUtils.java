// Small stand-in for the EaseUI 3.x chat UI kit, written for this app, because the library is not served on Maven Central.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.Spannable;

/** Emoji codes stay as text here: there are no emoji images. */
public class EaseSmileUtils {
    public static Spannable getSmiledText(Context context, CharSequence text) {
        return Spannable.Factory.getInstance().newSpannable(text);
    }
}
