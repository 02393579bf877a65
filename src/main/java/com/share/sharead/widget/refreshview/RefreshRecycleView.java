/*
 * Wraps a RecyclerView built in code as the content of BaseRefreshLayout. Two triggers lead to
 * checkLoadMore: a downward scroll, and a finger lift after an upward drag. checkLoadMore calls
 * the base class's loadMore when a LinearLayoutManager reports that the last adapter row is
 * visible. Callers set the layout manager and the adapter through getRecyclerView.
 */
package com.share.sharead.widget.refreshview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.share.sharead.widget.refreshview.base.BaseRefreshLayout;

/**
 * A RecyclerView with pull-to-refresh. Scrolling down to the last row, or dragging up while it
 * shows, asks for the next page.
 */
public class RefreshRecycleView extends BaseRefreshLayout {
    private final RecyclerView recyclerView;
    /**
     * Y of the last ACTION_DOWN on the list, used to measure the drag at ACTION_UP.
     */
    private float downY;

    public RefreshRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (dy > 0) {
                    // Only scrolls toward later rows count, and dy is positive when the content
                    // moves up.
                    checkLoadMore();
                }
            }
        });
        // A list shorter than the screen cannot scroll, so an upward drag counts as well.
        final int touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        recyclerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    downY = event.getY();
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP && downY - event.getY() > touchSlop) {
                    checkLoadMore();
                }
                // Returning false leaves the event to the RecyclerView, so normal scrolling and
                // clicks still work.
                return false;
            }
        });
        setContentView(recyclerView);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    private void checkLoadMore() {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Grid layouts count too, because GridLayoutManager extends LinearLayoutManager. Other
        // managers, a missing adapter or an empty list never trigger a load.
        if (!(manager instanceof LinearLayoutManager) || adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        // Fires on every qualifying scroll step while the last row is visible, so loadMore can be
        // called several times in a row.
        if (((LinearLayoutManager) manager).findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
            loadMore();
        }
    }
}
