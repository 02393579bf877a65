/*
 * Only sets up the style, the layout and the cancel rules. Showing the dialog and handling its
 * buttons are left to the code that creates it.
 */
package com.share.sharead.main.popup;

import android.app.Dialog;
import android.content.Context;

import com.share.sharead.R;

/**
 * 隐私政策确认弹框：首次启动或版本更新后显示，由调用者处理同意/退出按钮
 */
public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context) {
        // The style is applied through the superclass constructor, before the content view is set.
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_privacy);
        // 必须点同意或退出，返回键和外部点击不关闭
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
