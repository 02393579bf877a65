/*
 * Shows the current user's invite web page in a WebView with JavaScript on. Each JavaScript alert
 * the page raises is turned into the app's integral-draw dialog instead of the WebView's own
 * alert.
 */
package com.share.sharead.common;

import android.os.Bundle;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;

public class ShareWebActivity extends BaseActivity {

    public static final String EXECUTE_ID = "execute_id";
    public static final String TASK_ID = "task_id";
    private TextView mTvLeft;
    private TextView mTvTitle;
    private TextView mTvRight;
    private WebView mWvContent;
    private String mExecureId;
    private String mTaskId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prize);
        initView();
        // This is the same invite link as the default share card, built from getUserId_2() of
        // MyApplication.
        String url = "http://h5.invite.example/register/invite/id/" + MyApplication.getInstance().getUserId_2();
        mWvContent.loadUrl(url);
    }


    private void initView() {
        mTvLeft = (TextView) findViewById(R.id.tv_left);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mWvContent = (WebView) findViewById(R.id.wv_content);

        mTvTitle.setText("分享赚钱");
        mWvContent.getSettings().setJavaScriptEnabled(true);
        mWvContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                showPrizedDialog(message);
                // confirm() lets the page's alert call return, and returning true stops the
                // WebView from also showing its own dialog.
                result.confirm();
                return true;
            }
        });

        mTvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left title-bar text acts as the back button.
                finish();
            }
        });
    }

    private void showPrizedDialog(String message) {
        new CommonDialog(this).showIntegralDraw(message);

    }


    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }
}
