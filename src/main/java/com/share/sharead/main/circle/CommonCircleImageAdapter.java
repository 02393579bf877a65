/*
 * Shows one post's image URLs as a grid of fixed-height, center-cropped ImageViews loaded with
 * Glide. Tapping an image opens ImageShowHelper on the whole list, starting at that image. A null
 * list yields zero items.
 */
package com.share.sharead.main.circle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.share.sharead.common.ImageShowHelper;
import com.share.sharead.utils.Utils;

import java.util.List;

public class CommonCircleImageAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<String> images;

    public CommonCircleImageAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView ivIcon = new ImageView(context);
        // The view is created in code rather than inflated: it fills the width of its grid cell
        // and is 96 dp tall.
        ivIcon.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dpToPx(96)));
        ivIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageViewHoldre(ivIcon);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ImageViewHoldre holdre = (ImageViewHoldre) holder;

        Glide.with(context).load(images.get(position)).into(holdre.ivCover);
        holdre.ivCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the full list and the tapped position, so the viewer opens at the image
                // that was tapped.
                new ImageShowHelper(context).showImageUrls(images, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (images != null) {
            return images.size();
        }
        return 0;
    }

    public class ImageViewHoldre extends RecyclerView.ViewHolder {

        ImageView ivCover;

        public ImageViewHoldre(View itemView) {
            super(itemView);
            // The item view is the ImageView itself, so no lookup is needed.
            ivCover = (ImageView) itemView;
        }
    }
}
