/*
 * Shows a list of image Uris in a RecyclerView, loading each one into its item's ImageView with
 * Glide, and reports long presses together with the item's position. Each item view gets the
 * adapter itself as its long-click handler when created. Binding stores the position in the view's
 * tag, so onLongClick can read it back and pass it to the listener set through
 * setOnLongClickListener. The list is kept by reference, so callers that change it must notify the
 * adapter.
 */
package com.share.sharead.merchant.release;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.share.sharead.R;

import java.util.List;

/**
 * 添加详情图片Adapter
 */
public class AddDetailsAdapter extends RecyclerView.Adapter implements View.OnLongClickListener {
    private Context context;
    private List<Uri> list;
    private OnLongClickListener mOnLongClickListener = null;

    public AddDetailsAdapter(Context context, List<Uri> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_add_details, parent, false);
        // The handler is attached only once per view, so the position must come from the tag that
        // binding refreshes.
        view.setOnLongClickListener(this);
        return new DetailsHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DetailsHolder detailsHolder = (DetailsHolder) holder;
        Glide.with(context).load(list.get(position)).into(detailsHolder.detailsIv);
        // The tag is rewritten on every bind, so a recycled view first bound at position 0 and
        // reused for position 5 reports 5.
        detailsHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class DetailsHolder extends RecyclerView.ViewHolder {
        private ImageView detailsIv;

        public DetailsHolder(View itemView) {
            super(itemView);
            detailsIv = (ImageView) itemView.findViewById(R.id.item_add_details_iv);
        }
    }

    public void setOnLongClickListener(OnLongClickListener mOnLongClickListener) {
        this.mOnLongClickListener = mOnLongClickListener;
    }

    @Override
    public boolean onLongClick(View v) {
        if (this.mOnLongClickListener != null) {
            mOnLongClickListener.onLongClick(v, (int) v.getTag());
        }
        // Returns true even when no listener is set, so the long press is always consumed.
        return true;
    }

    interface OnLongClickListener {
        void onLongClick(View view, int postion);
    }
}
