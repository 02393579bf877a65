/*
 * setTotalProgress and setProgress only store their values and redraw. onDraw paints a translucent
 * disc, an orange ring arc from twelve o'clock whose sweep is progress over total, and the label
 * in the middle. All of these are sized from the smaller side of the view.
 */
package com.share.sharead.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round "跳过" (skip) button whose ring fills as progress goes from 0 to the total.
 */
public class ProgressView extends View {
    private static final String TEXT = "跳过";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int totalProgress = 100;
    private int progress;

    public ProgressView(Context context) {
        super(context);
        // Screen readers get the label from here, since the text is drawn rather than set.
        setContentDescription(TEXT);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContentDescription(TEXT);
    }

    public void setTotalProgress(int totalProgress) {
        this.totalProgress = totalProgress;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // A 60 px view gets a 4 px ring.
        float stroke = size / 15;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x80000000);
        // The disc radius stops one stroke width short of the edge, so the disc stays inside the
        // ring.
        canvas.drawCircle(cx, cy, size / 2 - stroke, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(0xFFFF9900);
        // The oval is inset by half the stroke, so the ring's outer edge touches the view's
        // bounds.
        oval.set(cx - size / 2 + stroke / 2, cy - size / 2 + stroke / 2, cx + size / 2 - stroke / 2, cy + size / 2 - stroke / 2);
        // Progress above the total is capped at a full circle, and a total of 0 or less draws no
        // arc. A progress of 30 out of 100 gives 108 degrees.
        float sweep = totalProgress > 0 ? 360f * Math.min(progress, totalProgress) / totalProgress : 0;
        canvas.drawArc(oval, -90, sweep, false, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextSize(size / 4);
        paint.setTextAlign(Paint.Align.CENTER);
        // Shifting the baseline by half of descent plus ascent centres the text vertically on cy.
        canvas.drawText(TEXT, cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
