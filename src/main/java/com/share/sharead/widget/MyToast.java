package com.share.sharead.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * A short toast shown in the middle of the screen.
 */
public class MyToast {
    private Toast toast;

    public MyToast(Context context, String text) {
        toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
    }

    public void show() {
        toast.show();
    }
}
