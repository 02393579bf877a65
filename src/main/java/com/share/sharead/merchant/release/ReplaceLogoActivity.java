/*
 * Shows the current store logo, lets the user pick a new image and uploads it. The picked image
 * appears at once, then it is decoded and encoded to JPEG and Base64 on a worker thread. The
 * upload call is posted back to the main thread through a handler bound to the main looper. The
 * presenter then calls replaceLogo, which hides the loading view, shows a toast and closes the
 * screen.
 */
package com.share.sharead.merchant.release;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.common.SelectPictureActivity;
import com.share.sharead.merchant.presenter.StorePresenter;
import com.share.sharead.merchant.storeviewer.IStoreViewer;
import com.share.sharead.utils.Base64Utils;
import com.share.sharead.utils.BitmapUtils;

/**
 * 更换店铺logo：选图、转Base64上传，成功后关闭（抽屉页 onResume 时重新加载）
 */
public class ReplaceLogoActivity extends BaseActivity implements IStoreViewer {

    private ImageView ivLogo;
    /**
     * Bound to the main looper so the worker thread can hand the upload call back to the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replace_logo);
        ((TextView) findViewById(R.id.tv_title)).setText("更换店铺logo");
        findViewById(R.id.tv_right).setVisibility(View.GONE);
        ivLogo = (ImageView) findViewById(R.id.iv_logo);
        // The extras may be absent, and a missing or empty logo falls back to the bundled default
        // image.
        String logo = getIntent().getExtras() != null ? getIntent().getExtras().getString("logo") : null;
        if (TextUtils.isEmpty(logo)) {
            Glide.with(this).load(R.drawable.icon_sclogo).into(ivLogo);
        } else {
            Glide.with(this).load(logo).into(ivLogo);
        }
        findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_select_logo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 100 is matched in onActivityResult, so changing one value means
                // changing the other.
                startActivityForResult(new Intent(ReplaceLogoActivity.this, SelectPictureActivity.class), 100);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, cancelled picks and results that carry no Uri.
        if (requestCode != 100 || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        final Uri uri = data.getData();
        Glide.with(this).load(uri).into(ivLogo);
        // The loading view stays up until replaceLogo hides it.
        showLoadingView();
        // 图片解码和编码放到子线程，完成后回主线程上传
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread. If the image cannot be read, logo64 is null and is
                // passed to the presenter as it is.
                final String logo64 = Base64Utils.bitmapToBase64(BitmapUtils.readBitmapFromFileDescriptor(getContentResolver(), uri));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        StorePresenter.getInstance().replaceLogo(MyApplication.getInstance().getUserId_2(), logo64, ReplaceLogoActivity.this);
                    }
                });
            }
        }).start();
    }

    /**
     * Called back by the presenter: it clears the loading view, confirms the change and closes the
     * screen.
     */
    @Override
    public void replaceLogo(String logo) {
        hideLoadingView();
        showToast("更换成功");
        finish();
    }

    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }
}
