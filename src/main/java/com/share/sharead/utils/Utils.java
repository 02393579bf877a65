/*
 * Static helpers for pixel conversion, the picture directory used for photo files, the app's
 * version code, phone number checks and timestamp formatting. The file and version helpers take
 * their context from MyApplication.getInstance().
 */
package com.share.sharead.utils;

import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Environment;

import com.share.sharead.MyApplication;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Utils {

    public static int dpToPx(int dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel, so 10 dp at density 2.75 gives
        // 27.5 + 0.5, which becomes 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 拍照/裁剪用的图片文件目录
     */
    private static File getImageDir() {
        // Can be null when external storage is not available, which clearCarshFiles checks for.
        return MyApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    public static File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // createTempFile adds random digits after the prefix, so two calls in the same second
        // still get different names.
        return File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", getImageDir());
    }

    /**
     * 清除createImageFile生成的图片文件
     */
    public static void clearCarshFiles() {
        File dir = getImageDir();
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Only files with the prefix that createImageFile uses are deleted, and other files in
            // the directory stay.
            if (file.getName().startsWith("JPEG_")) {
                file.delete();
            }
        }
    }

    public static int getVersionCode() {
        MyApplication app = MyApplication.getInstance();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static boolean isPhoneNum(String phone) {
        // Eleven digits, starting with 1 and with a second digit from 3 to 9, so 13800000000
        // passes and 12800000000 fails.
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 秒级时间戳转为指定格式
     */
    public static String getDateToString(String time, String pattern) {
        // time is in seconds and is multiplied by 1000 for Date. A non-numeric string throws
        // NumberFormatException, and the output uses the device time zone.
        return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(time) * 1000));
    }
}
