/*
 * A dialog with a title, an editable text field and up to two buttons. Most setters only store
 * values, and show() or showUpdateDiaog() copies them into the views, picks the button layout from
 * btnCount and then displays the dialog. The constructor inflates the layout and finds its views,
 * so calls that touch views work at any time. The back key is swallowed unless setCancelable(true)
 * was called.
 */
package com.share.sharead.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.share.sharead.R;

/**
 * 带输入框的对话框
 *
 */
public class EditDialog extends Dialog {
    private Context context;

    // 标题背景
    private int resId;
    // 标题
    private String titleText;
    // 消息
    private int msgId = 0;
    /**
     * Placed into the edit field on show. It takes precedence over msgId, which is used only when
     * this is null and the id is non-zero.
     */
    private String msg;
    // 左按钮，单按钮
    private TextView leftBtn;
    /**
     * rightText has no default, so the right button's text is set from null unless setrightBtnText
     * is called.
     */
    private String leftText = "取消";
    // 右按钮
    private TextView rightBtn;
    private String rightText;
    // EditText
    private EditText msgT;
    private String bottomText;
    //标题
    private TextView titleTv;
    // button 数量
    private int btnCount = 2;
    // 按返回键是否可以消除Dialog
    private boolean isCancelable = false;

    /**
     * The left button's layout params from the layout file, saved the first time a one-button
     * show() replaces them, so that a later two-button show() can put them back.
     */
    private LinearLayout.LayoutParams leftLp;
    // OnClick
    private View.OnClickListener leftonClickListener;
    private View.OnClickListener rightonClickListener;
    private View.OnClickListener bottomonClickListener;

    /**
     * Either listener may be null; show() attaches only non-null listeners and leaves the button's
     * current click handling in place otherwise.
     */
    public EditDialog(Context context, View.OnClickListener leftonClickListener, View.OnClickListener rightonClickListener) {
        super(context, R.style.dialog);
        this.context = context;
        this.leftonClickListener = leftonClickListener;
        this.rightonClickListener = rightonClickListener;

        // Must run before the findViewById calls below, which search this layout.
        setContentView(R.layout.dialog_edit);
        setCanceledOnTouchOutside(false);

        msgT = (EditText) findViewById(R.id.dialog_edit_msg);
        leftBtn = (TextView) findViewById(R.id.dialog_edit_btn_left);
        rightBtn = (TextView) findViewById(R.id.dialog_edit_btn_right);
        titleTv = (TextView) findViewById(R.id.dialog_edit_title);

    }


    public void setTitle(String title) {
        this.titleText = title;
    }

    public void setMessage(String message) {
        this.msg = message;
    }

    public void setMessage(int msgId) {
        this.msgId = msgId;
    }

    //获取edit中内容
    public String getMessage() {
        // Reads the field's current text, so the result includes whatever the user typed.
        return msgT.getText().toString();
    }

    public void setBtnCount(int count) {
        this.btnCount = count;
    }

    public void setleftBtnText(String leftText) {
        this.leftText = leftText;
    }

    public void setrightBtnText(String rightText) {
        this.rightText = rightText;
    }

    /**
     * Takes effect at once, unlike most setters, and also sets the text color to R.color.b.
     */
    public void setLeftBtnBg(int leftBg) {
        if (leftBtn != null) {
            leftBtn.setBackgroundResource(leftBg);
            leftBtn.setTextColor(getContext().getResources().getColor(R.color.b));
        }
    }

    public void setRightBtnBg(int rightBg) {
        if (rightBtn != null) {
            rightBtn.setBackgroundResource(rightBg);
            rightBtn.setTextColor(getContext().getResources().getColor(R.color.b));
        }
    }

    public void setTopIvResId(int resId) {
        this.resId = resId;
    }

    /**
     * Overrides Dialog.setCancelable without calling super, so it only records the flag; onKeyDown
     * applies it to the back key, and touch-outside cancelling stays off from the constructor.
     */
    @Override
    public void setCancelable(boolean cancelable) {
        this.isCancelable = cancelable;
    }

    public void setLeftOnClickListener(View.OnClickListener leftonClickListener) {
        this.leftonClickListener = leftonClickListener;
    }

    public void setRightOnClickListenr(View.OnClickListener rightonClickListener) {
        this.rightonClickListener = rightonClickListener;
    }

    public void setBottomOnClickListener(View.OnClickListener bottonClickListener) {
        this.bottomonClickListener = bottonClickListener;
    }

    @Override
    public void show() {
        // Only stores the same flag again, because setCancelable is overridden.
        setCancelable(isCancelable);
        // set message
        if (msg != null) {
            msgT.setText(msg);
        } else if (msgId != 0) {
            msgT.setText(msgId);
        }

        // The title view is made visible only when a title text or background is set; otherwise
        // its visibility stays as defined in the layout.
        if (titleText != null) {
            titleTv.setVisibility(View.VISIBLE);//可见
            titleTv.setText(titleText);
        }
        // set title background with resId
        if (resId > 0) {
            titleTv.setVisibility(View.VISIBLE);//可见
            titleTv.setBackgroundResource(resId);
        }
        // One button: only the left button is kept, sized to wrap its text, and the right button
        // is removed from the layout.
        if (btnCount == 1) {
            // 取消按钮
            leftBtn.setText(leftText);
            if (leftonClickListener != null) {
                leftBtn.setOnClickListener(leftonClickListener);
            }
            rightBtn.setVisibility(View.GONE);
            // Saved only once, so repeated one-button shows keep the original params available for
            // the two-button branch to restore.
            if (leftLp == null) leftLp = (LinearLayout.LayoutParams) leftBtn.getLayoutParams();
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            leftBtn.setLayoutParams(lp);
        } else if (btnCount == 3) {
            // Shows the same two buttons as the default branch, but does not restore leftLp left
            // by an earlier one-button show.
            rightBtn.setVisibility(View.VISIBLE);
            leftBtn.setText(leftText);
            rightBtn.setText(rightText);
            if (leftonClickListener != null) {
                leftBtn.setOnClickListener(leftonClickListener);
            }
            if (rightonClickListener != null) {
                rightBtn.setOnClickListener(rightonClickListener);
            }
            if (bottomonClickListener != null) {

            }
        } else {
            // Reached for any btnCount other than 1 or 3, including the default 2.
            if (leftLp != null) {
                leftBtn.setLayoutParams(leftLp);
            }
            rightBtn.setVisibility(View.VISIBLE);
            leftBtn.setText(leftText);
            rightBtn.setText(rightText);
            if (leftonClickListener != null) {
                leftBtn.setOnClickListener(leftonClickListener);
            }
            if (rightonClickListener != null) {
                rightBtn.setOnClickListener(rightonClickListener);
            }
        }
        // Called only after all views are filled, so the dialog appears with its final content.
        super.show();
    }

    /**
     * Does the same setup as show(), except that with one button it keeps the right button and
     * hides the left. Its two-button branch neither restores layout params nor makes the left
     * button visible again.
     */
    public void showUpdateDiaog() {
        setCancelable(isCancelable);
        // set message
        if (msg != null) {
            msgT.setText(msg);
        } else if (msgId != 0) {
            msgT.setText(msgId);
        }

        if (titleText != null) {
            titleTv.setVisibility(View.VISIBLE);//可见
            titleTv.setText(titleText);
        }
        // set title background with resId
        if (resId > 0) {
            titleTv.setVisibility(View.VISIBLE);//可见
            titleTv.setBackgroundResource(resId);
        }
        if (btnCount == 1) {
            // 确定按钮
            rightBtn.setText(rightText);
            if (rightonClickListener != null) {
                rightBtn.setOnClickListener(rightonClickListener);
            }
            leftBtn.setVisibility(View.GONE);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rightBtn.setLayoutParams(lp);
        } else if (btnCount == 3) {
            rightBtn.setVisibility(View.VISIBLE);
            leftBtn.setText(leftText);
            rightBtn.setText(rightText);
            if (leftonClickListener != null) {
                leftBtn.setOnClickListener(leftonClickListener);
            }
            if (rightonClickListener != null) {
                rightBtn.setOnClickListener(rightonClickListener);
            }
            if (bottomonClickListener != null) {
            }
        } else {
            rightBtn.setVisibility(View.VISIBLE);
            leftBtn.setText(leftText);
            rightBtn.setText(rightText);
            if (leftonClickListener != null) {
                leftBtn.setOnClickListener(leftonClickListener);
            }

            if (rightonClickListener != null) {
                rightBtn.setOnClickListener(rightonClickListener);
            }

        }
        super.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back press, so the dialog stays open while isCancelable is
        // false; other keys, and the back key on a cancelable dialog, get default handling.
        if (!isCancelable && keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }


    @Override
    public void hide() {
        super.hide();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


}
