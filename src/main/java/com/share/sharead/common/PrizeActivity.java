/*
 * Opens a reward-claim web page in a WebView with JavaScript enabled, passing the user id, task id
 * and execute id as query parameters. Callers supply TASK_ID and EXECUTE_ID as string extras. When
 * the page raises a JavaScript alert, its message appears in a CommonDialog. Confirming that
 * dialog sends the task-status broadcast and then closes the dialog.
 */
package com.share.sharead.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;

public class PrizeActivity extends BaseActivity {


    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }

    public static final String EXECUTE_ID = "execute_id";
    public static final String TASK_ID = "task_id";

    private String mExecureId;
    private String mTaskId;

    private TextView mTvLeft;
    private TextView mTvTitle;
    private TextView mTvRight;
    private WebView mWvContent;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prize);

        initView();
        // A missing extra comes back as null, and string concatenation then writes the text "null"
        // into the query.
        mTaskId = getIntent().getStringExtra(TASK_ID);
        mExecureId = getIntent().getStringExtra(EXECUTE_ID);

        // The ids are concatenated as they are, without URL encoding, so they must already be safe
        // as query values.
        String url = "http://api.appserver.example/index.php?g=ApiHome&m=Sowing&a=index&uid="+MyApplication.getInstance().getUserId_2()+"&rid="+mTaskId+"&rrid="+mExecureId;

        mWvContent.loadUrl(url);

    }

    private void initView(){
        mTvLeft = (TextView) findViewById(R.id.tv_left);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mWvContent = (WebView) findViewById(R.id.wv_content);

        mTvTitle.setText("领取奖励");

        mWvContent.getSettings().setJavaScriptEnabled(true);

        mWvContent.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // The alert text drives the claim dialog. Confirming the JsResult lets the script
                // continue, and returning true suppresses the WebView's own alert.
                showPrizedDialog(message);
                result.confirm();
                return true;
            }
        });

        mTvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void showPrizedDialog(String message){
        final CommonDialog dialog = new CommonDialog(PrizeActivity.this);
        // The broadcast is sent only from the confirm button; closing the dialog any other way
        // sends nothing. Receivers must register for this exact action string.
        dialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("com.share.sharead.ACTION_TASK_STATUS_CHANGE");
                sendBroadcast(intent);

                dialog.dismiss();
            }
        });
        dialog.showGetPrized(message);
    }
}
