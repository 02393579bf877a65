/*
 * Shrinks the button's label just before each draw until it fits on one line inside the padded
 * width; onDraw runs the fitting step first, so the frame is drawn with the reduced size.
 */
package com.share.sharead.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

public class AutofitButton extends Button {

    public AutofitButton(Context context) {
        super(context);
    }

    public AutofitButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        autoFitTextSize();
        super.onDraw(canvas);
    }

    // Shrinks the text size by 2px at a time until the text fits inside the padded width
    private void autoFitTextSize() {
        Paint textPaint = getPaint();
        textPaint.setTypeface(this.getTypeface());
        textPaint.setTextSize(this.getTextSize());
        int width = getWidth() - this.getPaddingLeft()
                - this.getPaddingRight();
        float textWidth = textPaint.measureText(getText().toString());
        if (textWidth > width){
            // Setting the size in pixels updates getTextSize, so the recursive call measures
            // again: a 20px label that is too wide tries 18px, then 16px, and so on.
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getTextSize() - 2);
            autoFitTextSize();
        }

    }

}
