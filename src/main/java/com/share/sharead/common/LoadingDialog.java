/*
 * A dialog that cannot be cancelled, showing an animated image above a message line. The
 * constructor sets the layout, finds both views and starts the frame animation at once, so the
 * animation is already running whenever the dialog is shown. setMsg only replaces the text.
 */
package com.share.sharead.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import com.share.sharead.R;

public class LoadingDialog extends Dialog {

    private ImageView mIvLoading;
    private TextView mTvMsg;



    public LoadingDialog(Context context) {
        this(context,android.R.style.Theme_Material_Light_Dialog_NoActionBar);
    }

    public LoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_loading);
        setCancelable(false);
        mTvMsg = (TextView) findViewById(R.id.tv_msg);
        mIvLoading = (ImageView) findViewById(R.id.iv_loading);
        // The cast requires iv_loading's drawable to be an AnimationDrawable; any other drawable
        // throws ClassCastException here, during construction.
        AnimationDrawable animationDrawable = (AnimationDrawable) mIvLoading.getDrawable();
        animationDrawable.start();
    }

    public void setMsg(String msg){
        mTvMsg.setText(msg);
    }






}
