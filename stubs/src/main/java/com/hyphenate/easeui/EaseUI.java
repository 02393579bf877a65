// Small stand-in for the EaseUI 3.x chat UI kit, written for this app, because the library is not served on Maven Central.
package com.hyphenate.easeui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseNotifier;

import java.util.ArrayList;
import java.util.List;

public class EaseUI {
    private static EaseUI instance;
    private Context appContext;
    private boolean sdkInited;
    private EaseUserProfileProvider userProvider;
    private EaseNotifier notifier;
    /** Activities between onResume and onStop. */
    private final List<Activity> activityList = new ArrayList<>();

    public interface EaseUserProfileProvider {
        EaseUser getUser(String username);
    }

    public static synchronized EaseUI getInstance() {
        if (instance == null) {
            instance = new EaseUI();
        }
        return instance;
    }

    /**
     * Starts the chat client and the notifier and follows which activities are in front. A
     * second call for the same application does nothing more and returns true, as the SDK does.
     */
    public synchronized boolean init(Context context, EMOptions options) {
        Context app = context.getApplicationContext();
        if (sdkInited && app == appContext) {
            return true;
        }
        appContext = app;
        activityList.clear();
        EMClient.getInstance().init(app, options);
        notifier = new EaseNotifier(app);
        ((Application) app).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                if (!activityList.contains(activity)) {
                    activityList.add(activity);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityList.remove(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activityList.remove(activity);
            }
        });
        sdkInited = true;
        return true;
    }

    public void setUserProfileProvider(EaseUserProfileProvider userProvider) {
        this.userProvider = userProvider;
    }

    public EaseUserProfileProvider getUserProfileProvider() {
        return userProvider;
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }

    public boolean hasForegroundActivies() {
        return !activityList.isEmpty();
    }
}
