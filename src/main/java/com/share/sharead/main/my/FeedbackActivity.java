/*
 * Collects a feedback message and submits it for the current user. The title bar's left view
 * closes the screen, and the confirm view runs submit. submit rejects an empty message with a hint
 * toast and otherwise sends one FeedbackRequest. Any successful reply shows a confirmation toast
 * and closes the screen.
 */
package com.share.sharead.main.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.BaseResponse;
import com.share.sharead.net.request.FeedbackRequest;

public class FeedbackActivity extends BaseActivity {

    private TextView mTvLeft;
    private TextView mTvTitle;
    private TextView mTvRight;
    private EditText mEtFeedback;
    private TextView mTvConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        initView();
    }

    private void initView() {
        mTvLeft = (TextView) findViewById(R.id.tv_left);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mEtFeedback = (EditText) findViewById(R.id.et_feedback);
        mTvConfirm = (TextView) findViewById(R.id.tv_confirm);
        mTvTitle.setText("意见反馈");

        mTvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
    }

    /**
     * The text is trimmed before the check, so whitespace-only input counts as empty; the trimmed
     * text is what gets sent.
     */
    private void submit() {
        String content = mEtFeedback.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast(getResources().getString(R.string.str_main_task_txt_hint_input_feedback));
            return;
        }

        FeedbackRequest request = new FeedbackRequest();
        request.uid = MyApplication.getInstance().getUserId_2();
        request.content = content;
        // No reply content class is given, since only success is used here.
        sendRequest(request, null);
    }

    @Override
    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
        showToast("已提交");
        finish();
    }

    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }
}
