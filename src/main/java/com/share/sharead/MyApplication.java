/*
 * Holds the session for the whole process: user id, phone, profile, identity and local city, plus
 * the listeners waiting for profile changes. onCreate restores the persisted values from a private
 * SharedPreferences file. Each setter for a persisted value updates the field first and then
 * writes it through with apply(), so getters see the new value at once. Other code reaches it
 * through the static getInstance. setUserInfo stores the profile as Gson JSON and then notifies
 * listeners, while setUserId also starts the Hyphenate login through emLogin.
 */
package com.share.sharead;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.share.sharead.common.CommonDialog;
import com.share.sharead.login.OnUserInfoChangedListener;
import com.share.sharead.model.UserModel;
import com.share.sharead.utils.EmHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Global state: the logged-in user (kept in SharedPreferences), the user/merchant identity, the
 * local city, the login prompt and the user-info listeners.
 */
public class MyApplication extends Application {
    private static final String TAG = "MyApplication";
    private static final String SP_NAME = "sp_user";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_PHONE = "user_phone";
    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_IDENTITY = "identity";

    /**
     * Set in onCreate, so getInstance returns null before the Application has been created.
     */
    private static MyApplication mInstance;

    private String mUserId;
    private String mUserPhone;
    private UserModel mUserInfo;
    private int mIdentity;// 1 用户 2 商家
    /**
     * Held only in memory and never persisted, so it is null again after each process start.
     */
    private String mLocalCity;
    /**
     * Callbacks always run over a copy of this list (see setUserInfo).
     */
    private List<OnUserInfoChangedListener> mUserInfoListeners = new ArrayList<>();

    public static MyApplication getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;

        SharedPreferences sp = getSp();
        mUserId = sp.getString(KEY_USER_ID, "");
        mUserPhone = sp.getString(KEY_USER_PHONE, "");
        // Defaults to 1, the plain user, when no identity was ever saved.
        mIdentity = sp.getInt(KEY_IDENTITY, 1);
        String userInfo = sp.getString(KEY_USER_INFO, "");
        // An empty string means no profile was stored; setUserInfo(null) writes "", so a cleared
        // profile reloads as null.
        if (!TextUtils.isEmpty(userInfo)) {
            mUserInfo = new Gson().fromJson(userInfo, UserModel.class);
        }

        EmHelper.getInstance().init(this);
    }

    private SharedPreferences getSp() {
        return getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 用户id，未登录时为""
     */
    public String getUserId_2() {
        return mUserId == null ? "" : mUserId;
    }

    /**
     * 手机号：用户信息带的手机号优先（修改手机号后只更新用户信息）
     */
    public String getUserPhone() {
        if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getPhone())) {
            return mUserInfo.getPhone();
        }
        return mUserPhone == null ? "" : mUserPhone;
    }

    /**
     * 登录、绑定、注册后设置用户；带手机号时同时登录环信
     */
    public void setUserId(String id, String phone) {
        mUserId = id;
        mUserPhone = phone;
        // The fields are set before the write, and apply() saves in the background, so getters are
        // current even before the file is written.
        getSp().edit().putString(KEY_USER_ID, id).putString(KEY_USER_PHONE, phone).apply();
        emLogin(phone);
    }

    public UserModel getUserInfo() {
        return mUserInfo;
    }

    public void setUserInfo(UserModel userInfo) {
        mUserInfo = userInfo;
        getSp().edit().putString(KEY_USER_INFO, userInfo == null ? "" : new Gson().toJson(userInfo)).apply();
        // Iterates over a copy, so a listener can add or remove itself inside onUserInfoChange
        // without a ConcurrentModificationException.
        for (OnUserInfoChangedListener listener : new ArrayList<>(mUserInfoListeners)) {
            listener.onUserInfoChange();
        }
    }

    public void addOnUserInfoChangedListener(OnUserInfoChangedListener listener) {
        // contains uses equals, so registering the same listener twice still gives one callback
        // per change.
        if (!mUserInfoListeners.contains(listener)) {
            mUserInfoListeners.add(listener);
        }
    }

    public void removeUserInfoChangedListener(OnUserInfoChangedListener listener) {
        mUserInfoListeners.remove(listener);
    }

    public int getMyIdentity() {
        return mIdentity;
    }

    public void setMyIdentity(int identity) {
        mIdentity = identity;
        getSp().edit().putInt(KEY_IDENTITY, identity).apply();
    }

    public boolean isMerchant() {
        // Only 2 counts as merchant; any other value, including the default 1, is a plain user.
        return mIdentity == 2;
    }

    public void setLocalCity(String city) {
        mLocalCity = city;
    }

    /**
     * 任务列表的城市，尚未请求定位时为null
     */
    public String getLocalCity() {
        return mLocalCity;
    }

    /**
     * 未登录时弹出登录提示并返回true
     */
    public boolean isNeedLogin(Context context) {
        // getUserId_2 maps null to "", so both a null id and an empty id count as logged out.
        if (getUserId_2().isEmpty()) {
            showNeedLoginDialog(context);
            return true;
        }
        return false;
    }

    public void showNeedLoginDialog(Context context) {
        new CommonDialog(context).showNeedLogin();
    }

    /**
     * 环信登录，用户名和密码都用手机号
     */
    public void emLogin(String phone) {
        // A null or empty phone skips the IM login, so setUserId(id, "") stores the id without
        // logging in.
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        EMClient.getInstance().login(phone, phone, new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "emLogin onSuccess");
            }

            @Override
            public void onError(int code, String error) {
                // Failures are only logged; nothing retries, and the stored session is left as it
                // is.
                Log.d(TAG, "emLogin onError: " + code + " " + error);
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    /**
     * 极光推送的别名标签；SDK未接入，只记录日志
     */
    public void setJpushTag(String phone) {
        Log.d(TAG, "setJpushTag: " + phone);
    }
}
