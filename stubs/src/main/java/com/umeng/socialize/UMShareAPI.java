// Small stand-in for Umeng U-Share, written for this app, because the library is not served on Maven Central.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.ContextUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * No WeChat, QQ or Weibo app is installed here, so this plays the platform: every share or
 * authorisation ends in onError ("not installed"), as the real SDK reports without the app,
 * unless a test picked another outcome with setNextResult. Outcomes arrive on the main looper.
 */
public class UMShareAPI {
    public enum Result { SUCCESS, ERROR, CANCEL }

    /** The action number U-Share passes for getPlatformInfo. */
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;
    private static Result nextResult = Result.ERROR;
    private static Map<String, String> nextAuthData;
    private static ShareAction lastShare;

    public static synchronized UMShareAPI get(Context context) {
        ContextUtil.setContext(context);
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Test hook: the outcome (and, for SUCCESS, the user data) of the next share or auth only. */
    public static synchronized void setNextResult(Result result, Map<String, String> authData) {
        nextResult = result;
        nextAuthData = authData;
    }

    /** Test hook: the last ShareAction that was shared, with its platform and media. */
    public static synchronized ShareAction getLastShare() {
        return lastShare;
    }

    private static synchronized Result takeResult() {
        Result result = nextResult;
        nextResult = Result.ERROR;
        return result;
    }

    private static synchronized Map<String, String> takeAuthData() {
        Map<String, String> data = nextAuthData;
        nextAuthData = null;
        return data != null ? data : new HashMap<String, String>();
    }

    private static Throwable notInstalled() {
        return new Throwable("错误码：2008 错误信息：没有安装应用");
    }

    void doShare(ShareAction action, final UMShareListener listener) {
        synchronized (UMShareAPI.class) {
            lastShare = action;
        }
        final SHARE_MEDIA platform = action.getPlatform();
        final Result result = takeResult();
        takeAuthData();
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result == Result.SUCCESS) {
                    listener.onResult(platform);
                } else if (result == Result.CANCEL) {
                    listener.onCancel(platform);
                } else {
                    listener.onError(platform, notInstalled());
                }
            }
        });
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Result result = takeResult();
        final Map<String, String> data = takeAuthData();
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result == Result.SUCCESS) {
                    listener.onComplete(platform, ACTION_GET_PROFILE, data);
                } else if (result == Result.CANCEL) {
                    listener.onCancel(platform, ACTION_GET_PROFILE);
                } else {
                    listener.onError(platform, ACTION_GET_PROFILE, notInstalled());
                }
            }
        });
    }

    /** The platform apps answer here in the real SDK; with none installed nothing arrives. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
