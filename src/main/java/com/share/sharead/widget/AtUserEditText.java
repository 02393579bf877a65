package com.share.sharead.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatEditText;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;

/**
 * An input that can start with an "@name " mention. The mention is coloured, is deleted as a
 * whole, and is not part of getContent().
 */
public class AtUserEditText extends AppCompatEditText {
    private int mentionTextColor = Color.BLUE;
    private String mention;

    public AtUserEditText(Context context) {
        super(context);
    }

    public AtUserEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AtUserEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMentionTextColor(int color) {
        mentionTextColor = color;
    }

    public void setAtUserName(String name) {
        mention = "@" + name + " ";
        SpannableString text = new SpannableString(mention);
        text.setSpan(new ForegroundColorSpan(mentionTextColor), 0, mention.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(text);
        setSelection(text.length());
    }

    /**
     * The typed text without the mention.
     */
    public String getContent() {
        String text = getText().toString();
        if (hasMention()) {
            return text.substring(mention.length());
        }
        return text;
    }

    private boolean hasMention() {
        return mention != null && getText().toString().startsWith(mention);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Backspace inside or right after the mention removes all of it.
        if (keyCode == KeyEvent.KEYCODE_DEL && hasMention() && getSelectionStart() == getSelectionEnd()
                && getSelectionStart() > 0 && getSelectionStart() <= mention.length()) {
            getText().delete(0, mention.length());
            mention = null;
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
