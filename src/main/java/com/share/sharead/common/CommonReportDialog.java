/*
 * Dialog that collects a report reason for one circle id and submits it as a ReportCircleRequest,
 * acting as its own request listener.
 */
package com.share.sharead.common;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.share.sharead.R;
import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.BaseResponse;
import com.share.sharead.net.base.OnRequestListener;
import com.share.sharead.net.base.RequestManager;
import com.share.sharead.net.request.circle.ReportCircleRequest;

public class CommonReportDialog extends Dialog implements OnRequestListener {

    private EditText mEtInput;
    private TextView mTvCancel;
    private TextView mTvConfirm;

    public CommonReportDialog(Context context, final String circleId) {
        super(context, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        setContentView(R.layout.dialog_input_report);

        mEtInput = findViewById(R.id.et_input);
        mTvCancel = findViewById(R.id.tv_cancel);
        mTvConfirm = findViewById(R.id.tv_confirm);

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace is trimmed, so input of only spaces counts as empty and keeps the
                // dialog open with a prompt.
                String reason = mEtInput.getText().toString().trim();
                if (reason.isEmpty()) {
                    Toast.makeText(getContext(), "请输入举报原因", Toast.LENGTH_SHORT).show();
                    return;
                }
                // null is passed as the response class; the callbacks read only the response
                // message.
                RequestManager.getInstance().sendRequest(new ReportCircleRequest(circleId, reason), null, CommonReportDialog.this);

            }
        });
    }

    @Override
    public void onRequestError(BaseRequest request, BaseResponse response) {
        // The dialog stays open on failure, keeping the typed reason so the user can edit it and
        // send again.
        Toast.makeText(getContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
        Toast.makeText(getContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
        // Closing happens only here, after the server accepted the report and its message was
        // shown.
        dismiss();
    }
}
