/*
 * Base screen for the app's activities: it tints the status bar before the window is built,
 * registers itself with AppManager for its lifetime, and acts as the OnRequestListener for
 * requests sent through RequestManager. Failures from either error callback hide the shared
 * loading dialog, then open the login prompt when the code is 300 or toast the message otherwise.
 * Subclasses choose the status bar style through isFirstStatusBarColor and override
 * onRequestSuccessful to handle results.
 */
package com.share.sharead.base;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.common.LoadingDialog;
import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.BaseResponse;
import com.share.sharead.net.base.OnRequestListener;
import com.share.sharead.net.base.RequestManager;
import com.share.sharead.utils.NavigationBarUtil;
import com.share.sharead.utils.StatusBarUtil;

public abstract class BaseActivity extends AppCompatActivity implements OnRequestListener, BaseIViewer {
    private Toast toast;
    private LoadingDialog mLoadingDialog;

    /**
     * True picks the coloured bar with light text, whose colour depends on whether the app is in
     * merchant mode; false picks the other colour with dark text.
     */
    public abstract boolean isFirstStatusBarColor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the colour is applied while the window is set up; on API
        // 21 and below none of these colours is set here.
        if (Build.VERSION.SDK_INT > 21) {
            if (isFirstStatusBarColor()) {
                if (MyApplication.getInstance().isMerchant()) {
                    getWindow().setStatusBarColor(getResources().getColor(R.color.colorStatusBar3));
                } else {
                    getWindow().setStatusBarColor(getResources().getColor(R.color.colorStatusBar1));
                }
                StatusBarUtil.setStatusTextColor(false, this);
            } else {
                getWindow().setStatusBarColor(getResources().getColor(R.color.colorStatusBar2));
                StatusBarUtil.setStatusTextColor(true, this);
            }
        }
        super.onCreate(savedInstanceState);

        if (NavigationBarUtil.hasNavigationBar(this)) {
            NavigationBarUtil.initActivity(findViewById(android.R.id.content));
        }

        Log.d("activity_enter", this.getClass().getSimpleName());

        // Paired with removeActivity in onDestroy, so AppManager holds only activities that have
        // not yet been destroyed.
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * Cancels the previous toast first, so rapid calls replace the visible message instead of
     * queuing behind it.
     */
    public void showToast(String msg) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public <T> void sendRequest(BaseRequest request, Class<T> cland) {
        RequestManager.getInstance().sendRequest(request, cland, this);
    }

    @Override
    public void onRequestError(BaseRequest request, BaseResponse response) {
        hideLoadingView();
        if (response.getCode() == 300) {
            MyApplication.getInstance().showNeedLoginDialog(this);
        } else {
            showToast(response.getMsg());
        }
    }

    @Override
    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
    }

    /**
     * The dialog is created lazily once and then reused by every later show and hide call.
     */
    public void showLoadingView() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.show();
    }

    public void hideLoadingView() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 获取状态栏高度
     */
    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform dimension by name; when no such resource exists the id is 0 and
        // the method returns 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void onError(int code, String msg) {
        hideLoadingView();
        if (code == 300) {
            MyApplication.getInstance().showNeedLoginDialog(this);
        } else {
            showToast(msg);
        }
    }
}
