/*
 * Encodes a bitmap as JPEG at quality 90 and then as Base64. NO_WRAP keeps the Base64 output on
 * one line.
 */
package com.share.sharead.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class Base64Utils {

    /**
     * 图片转为JPEG的Base64字符串，bitmap为null时返回null
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The whole JPEG is held in memory before it is encoded.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
    }
}
