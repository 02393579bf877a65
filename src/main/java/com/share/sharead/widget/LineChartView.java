/*
 * initData stores the two series, takes the axis maximum from the sorted list and asks for a
 * redraw. onDraw lays out the axes inside fixed dp margins and places date labels and points at
 * equal steps along x. It scales each count between the bottom axis at 0 and the top at maxCount.
 */
package com.share.sharead.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Line chart of counts over dates. The y axis runs from 0 to the largest count, the last of the
 * sorted list.
 */
public class LineChartView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixels per dp, so margins and text sizes scale with screen density.
     */
    private final float dp;
    private List<Integer> counts = new ArrayList<>();
    private List<String> dates = new ArrayList<>();
    private int maxCount;

    public LineChartView(Context context) {
        super(context);
        dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
    }

    public void initData(List<Integer> counts, List<String> dates, List<Integer> sortedCounts) {
        this.counts = counts;
        this.dates = dates;
        // Only the last element is read, so sortedCounts must be in ascending order. An empty list
        // gives 0, which puts every point on the bottom axis.
        maxCount = sortedCounts.isEmpty() ? 0 : sortedCounts.get(sortedCounts.size() - 1);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Margins are 40 dp on the left for the y labels, 30 dp at the bottom for dates, and 20 dp
        // at the top and right.
        float left = 40 * dp, top = 20 * dp, right = getWidth() - 20 * dp, bottom = getHeight() - 30 * dp;
        paint.setTextSize(10 * dp);
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(dp);
        canvas.drawLine(left, top, left, bottom, paint);
        canvas.drawLine(left, bottom, right, bottom, paint);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText("0", left - 4 * dp, bottom, paint);
        canvas.drawText(String.valueOf(maxCount), left - 4 * dp, top + 5 * dp, paint);

        // Columns come from the longer of the two lists, so labels and points share the same x
        // step.
        int n = Math.max(counts.size(), dates.size());
        if (n == 0) {
            return;
        }
        // A 280 dp plot width with n = 8 gives 40 dp per step. A single point sits on the y axis.
        float step = n > 1 ? (right - left) / (n - 1) : 0;
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < dates.size(); i++) {
            canvas.drawText(dates.get(i), left + step * i, bottom + 15 * dp, paint);
        }
        Path path = new Path();
        paint.setColor(0xFFFF9900);
        for (int i = 0; i < counts.size(); i++) {
            float x = left + step * i;
            // A count of 5 with maxCount 20 in a 200 px tall plot lands 50 px above the bottom.
            // The product is a float, so no integer rounding happens.
            float y = maxCount > 0 ? bottom - (bottom - top) * counts.get(i) / maxCount : bottom;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
            // Dots are filled because the paint style is FILL at this point, and the path is
            // stroked afterwards.
            canvas.drawCircle(x, y, 3 * dp, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * dp);
        canvas.drawPath(path, paint);
        // Setting the style back to FILL lets the next onDraw start with filled text and dots.
        paint.setStyle(Paint.Style.FILL);
    }
}
