/*
 * Draws white circles centred on the top and bottom edges of a LinearLayout, so that half of each
 * shows as a notch. onSizeChanged works out how many circles of radius 10 with gap 8 fit across
 * the width, and how much width is left over. onDraw spaces the circles from those two values.
 * Before the first size change circleNum is 0, and no circles are drawn.
 */
package com.share.sharead.main.store;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CouponDisplayView extends LinearLayout {

	private float radius = 10;
	private int circleNum;
	private float gap = 8;
	private float remain;

	private Paint mPaint;

	public CouponDisplayView(Context context) {
		super(context);
		initPaint();
	}

	public CouponDisplayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public CouponDisplayView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaint();
	}

	private void initPaint() {
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setDither(true);
		mPaint.setColor(Color.WHITE);
		mPaint.setStyle(Paint.Style.FILL);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if(w != oldw){
			// The int cast applies only to (w - gap). With w=100, gap 8 and radius 10, this gives
			// 92 % 28 = 8. It is recomputed whenever the width changes, so the offset matches the
			// current width.
			remain = (int) (w - gap) % (radius * 2 + gap);
		}
		// With w=100 this is 92 / 28, cut to 3 circles.
		circleNum = (int) ((w - gap) / (radius * 2 + gap));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for(int i = 0;i < circleNum;i++){
			// Continuing w=100: remain 8 shifts the row by 4 to centre it, giving x = 22, 50 and
			// 78.
			float x = gap + radius + remain / 2 + (gap + 2 * radius) * i;
			canvas.drawCircle(x, 0, radius, mPaint);
			canvas.drawCircle(x, getHeight(), radius, mPaint);
		}
	}


}
