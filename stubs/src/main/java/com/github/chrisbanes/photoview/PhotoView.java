// Small stand-in for chrisbanes' PhotoView 2.x, written for this app, because that version is not served on Maven Central.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An image view that fits its picture into the view; pinch zoom is not provided, the minimum
 * scale is only kept.
 */
public class PhotoView extends AppCompatImageView {
    private float minimumScale = 1.0f;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setMinimumScale(float minimumScale) {
        this.minimumScale = minimumScale;
    }

    public float getMinimumScale() {
        return minimumScale;
    }
}
