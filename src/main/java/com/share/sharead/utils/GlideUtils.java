/*
 * Wraps Glide loading into an ImageView and takes the request context from the view itself.
 */
package com.share.sharead.utils;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide加载：普通、圆角(半径dp)、圆形
 */
public class GlideUtils {
    /**
     * Default corner radius in dp, converted to pixels on each load.
     */
    private static final int DEFAULT_RADIUS = 5;

    public static void setImages(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    public static void setImages(Uri uri, ImageView imageView) {
        Glide.with(imageView.getContext()).load(uri).into(imageView);
    }

    public static void setImageFillet(String url, ImageView imageView) {
        setImageFillet(DEFAULT_RADIUS, url, imageView);
    }

    public static void setImageFillet(int radius, String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(Utils.dpToPx(radius))))
                .into(imageView);
    }

    public static void setImageCircle(String url, ImageView imageView) {
        // circleCropTransform crops the image to the largest centered circle.
        Glide.with(imageView.getContext()).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }
}
