/*
 * Lazily created singleton that keeps the activities callers register; exit finishes each one and
 * empties the list.
 */
package com.share.sharead.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 存活的Activity栈，exit()时全部关闭
 */
public class AppManager {
    private static AppManager mInstance;
    private List<Activity> mActivities = new ArrayList<>();

    public static AppManager getInstance() {
        if (mInstance == null) {
            mInstance = new AppManager();
        }
        return mInstance;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    public void exit() {
        // Iterates over a copy, so removeActivity calls made while finishing cannot change the
        // list under the loop.
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
        mActivities.clear();
    }
}
