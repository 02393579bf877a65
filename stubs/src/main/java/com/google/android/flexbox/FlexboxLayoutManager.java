// Small stand-in for Google's flexbox-layout (pre-1.0 API), written for this app, because that version is not served on Maven Central.
package com.google.android.flexbox;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out every item left to right (FlexDirection.ROW), starting a new row when the next item
 * does not fit (FlexWrap.WRAP). With AlignItems.STRETCH the items of a row take the row's height.
 */
public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
    /**
     * Stored but never read: items always run left to right in rows, whereas the library also lays
     * out the reverse and column directions.
     */
    private int flexDirection = FlexDirection.ROW;
    private int flexWrap = FlexWrap.NOWRAP;
    private int alignItems = AlignItems.STRETCH;
    private int scrollY;
    private int contentHeight;

    public FlexboxLayoutManager() {
    }

    public void setFlexDirection(int flexDirection) {
        this.flexDirection = flexDirection;
        requestLayout();
    }

    public void setFlexWrap(int flexWrap) {
        this.flexWrap = flexWrap;
        requestLayout();
    }

    public void setAlignItems(int alignItems) {
        this.alignItems = alignItems;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        List<View> row = new ArrayList<>();
        int x = 0, y = 0, rowHeight = 0;
        // Every item is laid out, even off screen; the library lays out only visible items and
        // recycles the rest.
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = outerWidth(child);
            if (flexWrap != FlexWrap.NOWRAP && x > 0 && x + w > width) {
                layoutRow(row, y, rowHeight);
                y += rowHeight;
                x = 0;
                rowHeight = 0;
                row.clear();
            }
            row.add(child);
            x += w;
            rowHeight = Math.max(rowHeight, outerHeight(child));
        }
        layoutRow(row, y, rowHeight);
        contentHeight = y + rowHeight;
        int oldScroll = scrollY;
        scrollY = Math.max(0, Math.min(scrollY, maxScroll()));
        offsetChildrenVertical(oldScroll - scrollY);
    }

    private void layoutRow(List<View> row, int y, int rowHeight) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + y - scrollY;
        for (View child : row) {
            int h = outerHeight(child);
            // Only STRETCH is honoured; any other value leaves items at the row's top, where the
            // library would align them to the end, centre or baseline.
            if (alignItems == AlignItems.STRETCH && h < rowHeight) {
                child.measure(View.MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(child.getMeasuredHeight() + rowHeight - h, View.MeasureSpec.EXACTLY));
                h = rowHeight;
            }
            int w = outerWidth(child);
            layoutDecoratedWithMargins(child, left, top, left + w, top + h);
            left += w;
        }
    }

    private int outerWidth(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
    }

    private int outerHeight(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
    }

    private int maxScroll() {
        return Math.max(0, contentHeight - (getHeight() - getPaddingTop() - getPaddingBottom()));
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(maxScroll(), scrollY + dy));
        int consumed = target - scrollY;
        scrollY = target;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
