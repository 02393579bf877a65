/*
 * Base RecyclerView adapter for lists whose rows all use one layout, with subclasses implementing
 * only convert, which gets the holder and the row's item. The adapter keeps the caller's list
 * reference, so changes to that list appear only after a notify call.
 */
package com.share.sharead.common.selectcity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 通用适配器：每项加载layoutId，由convert绑定数据
 */
public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<CommonRecyclerAdapter.ViewHolder> {
    protected Activity mContext;
    protected int mLayoutId;
    protected List<T> mData;

    public CommonRecyclerAdapter(Activity context, int layoutId, List<T> data) {
        mContext = context;
        mLayoutId = layoutId;
        mData = data;
    }

    public abstract void convert(ViewHolder holder, T item);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, mData.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached with null data.
        return mData == null ? 0 : mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private SparseArray<View> mViews = new SparseArray<>();

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Caches each findViewById result by id, so repeated binds of a recycled row skip the
         * lookup. An id not found in the row is cached as null, and the lookup then runs again on
         * every call.
         */
        public View getView(int viewId) {
            View view = mViews.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                mViews.put(viewId, view);
            }
            return view;
        }
    }
}
