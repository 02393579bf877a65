/*
 * Shows the app's about-us text. On creation it sets up the title bar, then sends one request to a
 * fixed endpoint and expects a JSONObject back. The success callback reads that object's "content"
 * field into mContent and puts it in the text view. The left title-bar view closes the screen.
 */
package com.share.sharead.main.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.BaseResponse;
import com.share.sharead.net.request.SimpleRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutUsActivity extends BaseActivity {

    private TextView mTvLeft;
    private TextView mTvTitle;
    private TextView mTvRight;
    private TextView mTvAboutUs;

    /**
     * Holds the text last read from the reply's "content" field; it keeps its previous value when
     * the reply carries no object.
     */
    private String mContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        initView();
        // Sent after initView so that mTvAboutUs exists by the time the reply is shown.
        sendRequest(new SimpleRequest("http://api.example/index.php/ApiHome/Task/viewmysafe"), JSONObject.class);
    }

    private void initView() {
        mTvLeft = (TextView) findViewById(R.id.tv_left);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mTvAboutUs = (TextView) findViewById(R.id.tv_about_us);

        mTvTitle.setText("关于我们");
        mTvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
        // jo.getString throws JSONException when "content" is absent; in that case the text view
        // is left untouched and only the stack trace is printed.
        try {
            JSONObject jo = (JSONObject) response.getContent();
            if (jo != null) {
                mContent = jo.getString("content");
            }
            mTvAboutUs.setText(mContent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }
}
