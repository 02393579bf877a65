/*
 * Reads this app's version code from the package manager and returns 0 if the package lookup
 * fails.
 */
package com.share.sharead.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtil {

    public static long getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
