package com.share.sharead.widget.refreshview.base;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Pull-to-refresh around one content view, plus the load-more state. Pulling the content down
 * past the threshold shows the spinner and calls onRefresh at once; refreshComplete() hides it.
 * Subclasses call loadMore() when the end of their content is reached.
 */
public abstract class BaseRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private final SwipeRefreshLayout swipeLayout;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean refreshEnable = true;
    private boolean loadMoreEnable = true;
    private boolean loading;
    private boolean noMore;

    public BaseRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeLayout = new SwipeRefreshLayout(context) {
            // The spinner's own listener fires only when its animation ends; the pull is
            // reported as soon as the layout switches to refreshing instead.
            @Override
            public boolean onTouchEvent(MotionEvent ev) {
                boolean wasRefreshing = isRefreshing();
                boolean handled = super.onTouchEvent(ev);
                onPulled(wasRefreshing);
                return handled;
            }

            @Override
            public void onStopNestedScroll(View target) {
                boolean wasRefreshing = isRefreshing();
                super.onStopNestedScroll(target);
                onPulled(wasRefreshing);
            }
        };
        addView(swipeLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        updateSwipeEnabled();
    }

    protected void setContentView(View content) {
        swipeLayout.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void onPulled(boolean wasRefreshing) {
        if (!wasRefreshing && swipeLayout.isRefreshing() && onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    private void updateSwipeEnabled() {
        swipeLayout.setEnabled(refreshEnable && onRefreshListener != null);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
        updateSwipeEnabled();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setRefreshEnable(boolean enable) {
        refreshEnable = enable;
        updateSwipeEnabled();
    }

    /**
     * Turning load-more on also clears an earlier noMoreData().
     */
    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
        if (enable) {
            noMore = false;
        }
    }

    /**
     * Ends a refresh or a load-more.
     */
    public void refreshComplete() {
        swipeLayout.setRefreshing(false);
        loading = false;
    }

    /**
     * The last page has come: no more load-more until it is enabled again.
     */
    public void noMoreData() {
        swipeLayout.setRefreshing(false);
        loading = false;
        noMore = true;
    }

    protected void loadMore() {
        if (loadMoreEnable && !noMore && !loading && !swipeLayout.isRefreshing() && onLoadMoreListener != null) {
            loading = true;
            onLoadMoreListener.onLoadMore();
        }
    }
}
