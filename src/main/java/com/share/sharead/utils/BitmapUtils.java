/*
 * Loads images scaled down for upload in two passes. A bounds-only decode reads the size,
 * getSampleSize picks a power-of-two factor, and a second decode applies it. The Uri version reads
 * through a content resolver file descriptor and closes it in finally. The path version decodes
 * the file directly.
 */
package com.share.sharead.utils;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileDescriptor;
import java.io.IOException;

/**
 * 读取上传用的图片，长边缩到不超过MAX_SIZE像素；读取失败返回null
 */
public class BitmapUtils {
    private static final int MAX_SIZE = 1280;

    public static Bitmap readBitmapFromFileDescriptor(ContentResolver resolver, Uri uri) {
        ParcelFileDescriptor pfd = null;
        try {
            pfd = resolver.openFileDescriptor(uri, "r");
            if (pfd == null) {
                return null;
            }
            FileDescriptor fd = pfd.getFileDescriptor();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // A bounds-only decode allocates no pixels and only fills outWidth and outHeight.
            BitmapFactory.decodeFileDescriptor(fd, null, options);
            options.inSampleSize = getSampleSize(options);
            // Must be reset before the second decode, otherwise no bitmap would be returned.
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFileDescriptor(fd, null, options);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure in opening or decoding is reported as a null bitmap.
            return null;
        } finally {
            if (pfd != null) {
                try {
                    pfd.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static Bitmap readBitmapFromFileDescriptor(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = getSampleSize(options);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    private static int getSampleSize(BitmapFactory.Options options) {
        int sampleSize = 1;
        // Doubles the factor until the long side fits. For a 4000x3000 image, 4000/1 and
        // 4000/2=2000 are too big and 4000/4=1000 fits, so the sample size is 4.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIZE) {
            sampleSize *= 2;
        }
        return sampleSize;
    }
}
