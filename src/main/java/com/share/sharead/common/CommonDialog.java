/*
 * Two-button confirmation dialog built from one layout, with show helpers that set its texts and
 * then display it. Both buttons dismiss by default; setOnCancelListener and setOnConfirmListener
 * replace those handlers, so a replacement must dismiss the dialog itself if it should close.
 * Helpers that return this let a caller show the dialog and attach handlers in one chain, which
 * works because clicks can only happen after show.
 */
package com.share.sharead.common;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.share.sharead.R;
import com.share.sharead.login.LoginActivity;

public class CommonDialog extends Dialog {

    private TextView mTvTitle;
    private TextView mTvMsg;
    private TextView mTvCancel;
    private TextView mTvConfirm;

    /**
     * Uses the platform Material light dialog theme without an action bar.
     */
    public CommonDialog(Context context) {
        this(context, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
    }

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_common);

        mTvTitle = findViewById(R.id.tv_title);
        mTvMsg = findViewById(R.id.tv_msg);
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
                dismiss();
            }
        });
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setMsg(String msg) {
        mTvMsg.setText(msg);
    }

    /**
     * Overloads Dialog's setter with a View.OnClickListener for the left button; the default
     * dismiss handler is replaced.
     */
    public CommonDialog setOnCancelListener(View.OnClickListener l) {
        mTvCancel.setOnClickListener(l);
        return this;
    }

    public CommonDialog setOnConfirmListener(View.OnClickListener l) {
        mTvConfirm.setOnClickListener(l);
        return this;
    }

    /**
     * Confirm opens LoginActivity from the dialog's context and then closes the dialog.
     */
    public void showNeedLogin() {
        mTvMsg.setText("尚未登录，去登录？");

        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getContext(), LoginActivity.class));
                dismiss();
            }
        });

        // Any exception from show is discarded, so the prompt simply does not appear in that case.
        try {
            show();
        } catch (Exception e) {

        }
    }

    public void showUpdateApp(final String content) {
        // Not cancelable, so back presses and outside taps do not close it; only the buttons can.
        setCancelable(false);
        // Null or empty content falls back to a fixed update message.
        if (TextUtils.isEmpty(content)) {
            mTvMsg.setText("请更新到最新版本后使用");
        } else {
            mTvMsg.setText(content);
        }
        mTvCancel.setText("下次再说");
        mTvConfirm.setText("去更新");
        show();
    }

    /**
     * Same as showUpdateApp, but the left button is labelled to quit the app; what it does comes
     * from the caller's cancel listener.
     */
    public void showUpdateAppMust(final String content) {
        setCancelable(false);

        if (TextUtils.isEmpty(content)) {
            mTvMsg.setText("请更新到最新版本后使用");
        } else {
            mTvMsg.setText(content);
        }
        mTvCancel.setText("退出应用");
        mTvConfirm.setText("去更新");
        show();

    }

    public void showGiveupTask() {
        mTvMsg.setText("确定放弃执行该任务吗？");
        show();
    }

    public void showCommitSuccess() {
        mTvTitle.setText("提交成功");
        mTvMsg.setText("任务提交成功，请您耐心等待审核结果。");
        show();
    }

    public void showIntegralDraw(String msg) {
        mTvTitle.setText("抽奖结果");
        mTvMsg.setText(msg);
        // Cancel and its divider are hidden, leaving the confirm button as the only choice.
        mTvCancel.setVisibility(View.GONE);
        findViewById(R.id.v_line).setVisibility(View.GONE);
        mTvConfirm.setText("我知道了");
        show();
    }

    public void showGetPrized(String amount) {
        mTvTitle.setText("领奖结果");
        // The amount is inserted as given, so "20" yields a message about 20 diamonds.
        mTvMsg.setText("恭喜您获得" + amount + "钻石奖励！");
        mTvCancel.setVisibility(View.GONE);
        findViewById(R.id.v_line).setVisibility(View.GONE);
        mTvConfirm.setText("我知道了");
        show();
    }

    /**
     * Relabels the buttons so the left one means replace and the right one delete; callers attach
     * those actions through the cancel and confirm setters.
     */
    public void deleteAndReplace() {
        mTvTitle.setGravity(Gravity.CENTER);
        mTvMsg.setGravity(Gravity.CENTER_HORIZONTAL);
        mTvMsg.setText("请选择您的操作");
        mTvCancel.setText("替换");
        mTvConfirm.setText("删除");
        show();
    }

    public CommonDialog showGiveupEditAddress() {
        mTvMsg.setText("收货地址尚未保存，确定退出编辑吗？");
        show();
        return this;
    }

    public CommonDialog showGiveupEditCircle() {
        mTvMsg.setText("是否退出本次编辑？");
        show();
        return this;
    }

    public void showDeleteAddress() {
        mTvMsg.setText("确定要删除该收货地址吗？");
        show();
    }

    public CommonDialog showDeleteCollecteGoods() {
        mTvMsg.setText("确定要删除吗？");
        show();
        return this;
    }

    public CommonDialog showConfirmGetGoods() {
        mTvMsg.setText("确定已经收货了吗？");
        show();
        return this;
    }

    public void addBlack(String msg) {
        // Like the update dialogs this cannot be cancelled by back; a null or empty msg uses a
        // default confirmation question.
        setCancelable(false);
        if (TextUtils.isEmpty(msg)) {
            mTvMsg.setText("确认拉黑吗？");
        } else {
            mTvMsg.setText(msg);
        }
        mTvCancel.setText("取消");
        mTvConfirm.setText("确认");
        show();
    }
}
