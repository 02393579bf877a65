/*
 * A RecyclerView adapter that shows CircleHuoDongBean items. Each row has a title wrapped in #
 * signs, the description followed by a "view details" hint, and the first image. Tapping a row
 * opens CircleHuoDongDetailsActivity and passes the item's id under "itemIds", the key that screen
 * reads.
 */
package com.share.sharead.main.circle;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.share.sharead.R;
import com.share.sharead.main.circle.bean.CircleHuoDongBean;
import com.share.sharead.utils.GlideUtils;

import java.util.List;

public class CircleHuoDongAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<CircleHuoDongBean> mList;

    public CircleHuoDongAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the whole list and redraws every row; passing null gives zero rows through
     * getItemCount.
     */
    public void setHuaTiData(List<CircleHuoDongBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_circle_huodong, parent, false);
        MyViewHolder holder = new MyViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        final CircleHuoDongBean mData = mList.get(position);
        myViewHolder.hdTitle.setText("#" + mData.getTitle() + "#");
        myViewHolder.hdDescribe.setText(mData.getContents() + "　查看详情>>");
        // Rows with no image are cleared, so a recycled holder does not keep showing the previous
        // row's picture.
        if (mData.getImg() != null && mData.getImg().size() > 0) {
            GlideUtils.setImageFillet(mData.getImg().get(0), myViewHolder.hdImg);
        } else {
            myViewHolder.hdImg.setImageDrawable(null);
        }
        // The listener is set on every bind, so it opens the bean for the row's current position.
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, CircleHuoDongDetailsActivity.class).putExtra("itemIds", mData.getId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mList != null) {
            return mList.size();
        }
        return 0;
    }

    /**
     * Holds the row's three views, found once when the row is created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView hdTitle;
        private TextView hdDescribe;
        private ImageView hdImg;

        MyViewHolder(View itemView) {
            super(itemView);
            hdTitle = itemView.findViewById(R.id.huodong_title);
            hdDescribe = itemView.findViewById(R.id.huodong_describe);
            hdImg = itemView.findViewById(R.id.huodong_img);
        }
    }
}
