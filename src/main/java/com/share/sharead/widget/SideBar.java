/*
 * onDraw splits the height into equal rows, one for each entry in LETTERS, and highlights the
 * chosen row. dispatchTouchEvent maps each touch's y position to a row and reports a newly entered
 * row to the listener and the overlay. On lift or cancel it clears the choice and hides the
 * overlay. The choose field links the two methods, so a redraw shows the current letter.
 */
package com.share.sharead.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Letter index A–Z and "#" down the side of a list. Touching or sliding over a letter reports it
 * and shows it in the overlay TextView until the finger lifts.
 */
public class SideBar extends View {
    /**
     * Same order as PinyinComparator uses, with "#" last.
     */
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    private TextView textView;
    /**
     * Index of the highlighted row, or -1 while nothing is touched.
     */
    private int choose = -1;

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        onTouchingLetterChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float singleHeight = (float) getHeight() / LETTERS.length;
        paint.setTextSize(singleHeight * 0.7f);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? 0xFFFF9900 : Color.GRAY);
            // The baseline sits 0.2 of a row above each row's bottom, so text 0.7 of a row high
            // stays inside its row.
            canvas.drawText(LETTERS[i], getWidth() / 2f, singleHeight * (i + 1) - singleHeight * 0.2f, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A 540 px bar with 27 rows gives 20 px per row, so y = 105 maps to row 5, "F". A y past
        // the bottom gives an index of 27 or more, which is ignored below.
        int c = (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            setBackgroundColor(Color.TRANSPARENT);
            if (textView != null) {
                textView.setVisibility(View.INVISIBLE);
            }
        } else {
            // The tinted background marks the bar as active while it is pressed.
            setBackgroundColor(0x22000000);
            // Reporting only when the row changes avoids repeated callbacks while the finger stays
            // on one letter.
            if (c != choose && c >= 0 && c < LETTERS.length) {
                choose = c;
                if (onTouchingLetterChangedListener != null) {
                    onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[c]);
                }
                if (textView != null) {
                    textView.setText(LETTERS[c]);
                    textView.setVisibility(View.VISIBLE);
                }
            }
        }
        invalidate();
        // Returning true takes the whole gesture, so the bar keeps receiving move and up events.
        return true;
    }
}
