/*
 * Two status bar helpers for activities: one switches the status bar icons between dark and light,
 * and one reads the system status bar height in pixels.
 */
package com.share.sharead.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

public class StatusBarUtil {

    /**
     * @param darkText true 深色状态栏文字(浅色背景)，false 浅色文字
     */
    public static void setStatusTextColor(boolean darkText, Activity activity) {
        // The light status bar flag exists only from API 23, so older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // System UI flags that are already set are kept, and only the light bit is set or
            // cleared.
            int flags = decor.getSystemUiVisibility();
            if (darkText) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The system dimension is looked up by name. If it is not found, the id is 0 and the
        // height stays 0.
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
