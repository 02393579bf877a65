/*
 * Shows one small tip dialog at a time and keeps it in a static field, so any caller can close it
 * with hidn(). showTips puts the message into an inflated layout, shows it as an AlertDialog and
 * makes its window a square 28% of the screen width. The reference is cleared when that dialog's
 * window detaches, and the back key closes it through hidn().
 */
package com.share.sharead.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.share.sharead.R;

/*
 * 统一显示提示信息的对话框
 */

public class DialogTipsUtil {
    private static Context mContext;
    private static Dialog dialog;
    private static DialogInterface.OnKeyListener backKeyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    try {
                        hidn();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Returning false leaves the key event to the dialog's own handling after hidn() has
            // run.
            return false;
        }
    };

    /**
     * 提示信息的View初始化及Dialog的创建
     */
    public static void showTips(Context mContext, String msg) {
        DialogTipsUtil.mContext = mContext.getApplicationContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.toast_publish_circle_success, null);
        TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        tv_msg.setText(msg == null ? "" : msg);
        // The dialog is shown first and its content replaced afterwards, so the inflated tip view
        // takes the place of the AlertDialog's built-in layout.
        dialog = new AlertDialog.Builder(mContext, R.style.dialog).show();
        dialog.setOnKeyListener(backKeyListener);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);

        // 设置宽高
        Window window = dialog.getWindow();
        // shown keeps this dialog so that a later detach clears the static field only if no newer
        // tip has replaced it: if A detaches after B was shown, dialog stays B.
        final Dialog shown = dialog;
        window.getDecorView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (dialog == shown) {
                    dialog = null;
                }
            }
        });
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        lp.width = (int) (dm.widthPixels * 0.28);
        // The height also uses widthPixels, so the window is square: 1080px wide gives 302 by 302.
        lp.height = (int) (dm.widthPixels * 0.28);
        window.setAttributes(lp);
    }

    public static void hidn()
    {
        if (dialog != null && dialog.isShowing()) {
            Dialog d = dialog;
            // Cleared before dismissing, so the detach callback and any repeated call find nothing
            // left to close.
            dialog = null;
            d.dismiss();
            d.cancel();
        }
    }

}
