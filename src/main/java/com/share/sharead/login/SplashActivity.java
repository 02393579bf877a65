/*
 * Shows a server-supplied splash image for up to three seconds, then opens either the merchant or
 * the regular main screen. onCreate requests the start endpoint. On success, the image URL from
 * the "conduct" field is loaded with Glide and a timer starts whose ticks fill the progress view.
 * A request error or a JSON failure skips straight to navigation, and tapping the progress view
 * skips the rest of the wait. toMainView also logs in with the stored phone before finishing.
 */
package com.share.sharead.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.main.MainActivity;
import com.share.sharead.merchant.MerchantMainActivity;
import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.BaseResponse;
import com.share.sharead.net.base.OnRequestListener;
import com.share.sharead.net.base.RequestManager;
import com.share.sharead.net.request.SimpleRequest;
import com.share.sharead.widget.ProgressView;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends Activity implements OnRequestListener {

    /**
     * Milliseconds. It is both the timer length and the progress view's total, so progress runs
     * from 0 to 3000.
     */
    private static final int TIME_INTERVAL = 3000;

    private ImageView mIvSplash;
    private ProgressView mPvProgress;
    private String mImgPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initView();
        SimpleRequest request = new SimpleRequest("http://api.backend.example/index.php/ApiHome/Index/start");
        RequestManager.getInstance().sendRequest(request, JSONObject.class,this);
    }

    @Override
    public void onRequestError(BaseRequest request, BaseResponse response) {
        toMainView();
    }

    @Override
    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
        // Identifies the reply by comparing its URL with the same literal sent in onCreate.
        if (request.getUrl().equals("http://api.backend.example/index.php/ApiHome/Index/start")) {
            try {
                JSONObject content = (JSONObject) response.getContent();
                mImgPath = content.getString("conduct");
                Glide.with(this).load(mImgPath).into(mIvSplash);
                // Glide loads asynchronously, so the countdown starts whether or not the image has
                // appeared yet.
                mTimer.start();
            } catch (JSONException e) {
                e.printStackTrace();
                toMainView();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from calling toMainView after this activity is gone.
        mTimer.cancel();
        super.onDestroy();
    }

    private void initView() {
        mIvSplash = (ImageView) findViewById(R.id.iv_splash);
        mPvProgress = (ProgressView) findViewById(R.id.pv_progress);
        mPvProgress.setTotalProgress(TIME_INTERVAL);
        mPvProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancels first so onFinish cannot launch a second main screen after the skip.
                mTimer.cancel();
                toMainView();
            }
        });
    }

    private CountDownTimer mTimer = new CountDownTimer(TIME_INTERVAL, 10) {

        @Override
        public void onTick(long l) {
            // l is the remaining time; e.g. l = 1200 sets progress to 1800 of 3000.
            mPvProgress.setProgress((int) (TIME_INTERVAL - l));
        }

        @Override
        public void onFinish() {
            toMainView();
        }
    };

    public void toMainView() {
        // The merchant flag chooses which main screen opens.
        if (MyApplication.getInstance().isMerchant()) {
            startActivity(new Intent(this,MerchantMainActivity.class));
        }else{
            startActivity(new Intent(this, MainActivity.class));
        }
        MyApplication.getInstance().emLogin(MyApplication.getInstance().getUserPhone());
        finish();
    }
}
