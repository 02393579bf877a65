/*
 * Shows the privacy text in a scrollable view, reusing the agreement layout. The text is read from
 * the "privacycontent" field of the reply and has its &quot; entities turned into double quotes.
 * The left title view closes the screen.
 */
package com.share.sharead.login;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.BaseResponse;
import com.share.sharead.net.request.SimpleRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class UserPrivacyActivity extends BaseActivity {

    private TextView mTvLeft;
    private TextView mTvTitle;
    private TextView mTvRight;
    private TextView mTvAgreement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        initView();
        // Calls the same endpoint as UserAgreementActivity; the privacy text comes from a
        // different key of that reply.
        sendRequest(new SimpleRequest("http://api.backend.example/index.php/ApiHome/Task/useragreement"),JSONObject.class);
    }

    private void initView() {
        mTvLeft = (TextView) findViewById(R.id.tv_left);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mTvAgreement = (TextView) findViewById(R.id.tv_agreement);
        // Lets the TextView scroll its own long text without an enclosing ScrollView.
        mTvAgreement.setMovementMethod(ScrollingMovementMethod.getInstance());

        mTvTitle.setText("隐私协议");

        mTvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }

    private String mContent;
    @Override
    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
        try {
            JSONObject content = (JSONObject) response.getContent();
            // A null reply leaves the view empty. A missing "privacycontent" key throws
            // JSONException, which is caught and printed, also leaving it empty.
            if (content != null) {
                mContent = content.getString("privacycontent");
                // Only &quot; is converted; any other HTML entities remain as sent.
                mContent = mContent.replaceAll("&quot;","\"");
                mTvAgreement.setText(mContent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
