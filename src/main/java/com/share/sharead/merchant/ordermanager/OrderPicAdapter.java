/*
 * Shows a list of image sources in a RecyclerView, one item_order_pic row per entry, with Glide
 * loading each entry into the row's ImageView.
 */
package com.share.sharead.merchant.ordermanager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.share.sharead.R;

import java.util.List;

public class OrderPicAdapter extends RecyclerView.Adapter {
    private List<String> picList;
    private Context context;

    public OrderPicAdapter(Context context, List<String> list) {
        this.context = context;
        // The list is kept by reference, so edits made by the caller show only after the adapter
        // is notified.
        this.picList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_pic, parent, false);
        return new OrderPicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates OrderPicViewHolder.
        OrderPicViewHolder viewHolder = (OrderPicViewHolder) holder;
        // Glide is bound to context, so loads follow that context's lifecycle, and a recycled
        // row's new request replaces the earlier one for its ImageView.
        Glide.with(context).load(picList.get(position)).into(viewHolder.item_order_iv);
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows instead of failing.
        if (picList != null) {
            return picList.size();
        }
        else {
            return 0;
        }
    }

    public class OrderPicViewHolder extends RecyclerView.ViewHolder{

        private ImageView item_order_iv;
        private LinearLayout picItemLayout;

        public OrderPicViewHolder(View itemView) {
            super(itemView);
            item_order_iv = (ImageView) itemView.findViewById(R.id.item_order_iv);
            picItemLayout = (LinearLayout) itemView.findViewById(R.id.pic_item_layout);

        }
    }
}
