// Small in-process stand-in for the Hyphenate (Easemob) chat SDK 3.x, written for this app, because no 3.x version that runs on a plain JVM is served on Maven Central.
package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;

/**
 * The chat client of this process. init with a new application starts afresh, as a new process
 * would. Callbacks of login and logout arrive on the main looper.
 */
public class EMClient {
    private static EMClient instance;
    private Context appContext;
    private EMChatManager chatManager = new EMChatManager();
    private String currentUser;

    public static synchronized EMClient getInstance() {
        if (instance == null) {
            instance = new EMClient();
        }
        return instance;
    }

    public synchronized void init(Context context, EMOptions options) {
        Context app = context.getApplicationContext();
        if (app != appContext) {
            appContext = app;
            chatManager = new EMChatManager();
            currentUser = null;
        }
    }

    public synchronized EMChatManager chatManager() {
        return chatManager;
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    /** Errors as the SDK gives them: 101 no user name, 102 no password, 200 already logged in. */
    public void login(final String user, final String password, final EMCallBack callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                int code;
                synchronized (EMClient.this) {
                    code = user == null || user.isEmpty() ? 101
                            : password == null || password.isEmpty() ? 102
                            : currentUser != null ? 200 : 0;
                    if (code == 0) {
                        currentUser = user;
                    }
                }
                if (callback == null) {
                    return;
                }
                if (code == 0) {
                    callback.onSuccess();
                } else {
                    callback.onError(code, code == 101 ? "Invalid user name" : code == 102 ? "Invalid password" : "User is already login");
                }
            }
        });
    }

    public void logout(boolean unbindToken, final EMCallBack callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                synchronized (EMClient.this) {
                    currentUser = null;
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }
}
