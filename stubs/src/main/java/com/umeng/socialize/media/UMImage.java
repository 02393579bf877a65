// Small stand-in for Umeng U-Share, written for this app, because the library is not served on Maven Central.
package com.umeng.socialize.media;

import android.content.Context;

/** A picture given as a resource id or as a URL. */
public class UMImage {
    private final int resId;
    private final String url;

    public UMImage(Context context, int resId) {
        this.resId = resId;
        this.url = null;
    }

    public UMImage(Context context, String url) {
        this.resId = 0;
        this.url = url;
    }

    public int getResId() {
        return resId;
    }

    public String toUrl() {
        return url;
    }
}
