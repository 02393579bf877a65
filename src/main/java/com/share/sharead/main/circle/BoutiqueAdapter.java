/*
 * Shows a list of boutique goods entries in a RecyclerView and lets the user open, comment on,
 * like and collect each one. setData swaps in the list and redraws, and onBindViewHolder fills
 * each row and wires its click handlers. Like and collect taps go through the shared
 * CirclePresenter with this adapter as the callback. onPraise or onCollection then flips the
 * matching entry's flag in mLists and rebinds only that row, so the screen changes when the reply
 * arrives rather than on the tap.
 */
package com.share.sharead.main.circle;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.main.circle.bean.CircleCommentInfo;
import com.share.sharead.main.circle.bean.HuaTiDetailsBean;
import com.share.sharead.main.circle.iviewer.ICircleOptionViewer;
import com.share.sharead.main.circle.presenter.CirclePresenter;
import com.share.sharead.utils.GlideUtils;
import com.share.sharead.utils.OnAdapterClicks;

import java.util.List;

public class BoutiqueAdapter extends RecyclerView.Adapter implements ICircleOptionViewer {

    /**
     * Held by reference as passed to setData; the like and collect callbacks change these entries
     * in place.
     */
    private List<HuaTiDetailsBean.GoodsBean> mLists;
    private Context mContext;
    private OnAdapterClicks adapterClick;

    public BoutiqueAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setOnAdapterClicks(OnAdapterClicks adapterClicks) {
        this.adapterClick = adapterClicks;
    }

    /**
     * Replacing the list redraws every row; passing null makes getItemCount report zero rows.
     */
    public void setData(List<HuaTiDetailsBean.GoodsBean> data) {
        this.mLists = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_boutique, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewHolder vh = (ViewHolder) holder;
        // Final so the click listeners created below can capture the entry bound at this position.
        final HuaTiDetailsBean.GoodsBean mData = mLists.get(position);

        if (mData.getImg() != null && mData.getImg().size() > 0) {
            GlideUtils.setImageFillet(mData.getImg().get(0), vh.iv_pic);
        } else {
            vh.iv_pic.setImageDrawable(null);
        }

        // The first row is laid out as a heat header only when it carries a non-empty heat value;
        // otherwise it is drawn like every other row, with the counters shown and the value as its
        // title.
        if (position == 0 && !TextUtils.isEmpty(mData.getHeat())) {

            vh.tvRe.setVisibility(View.VISIBLE);
            vh.tvComment.setVisibility(View.GONE);
            vh.tvCollect.setVisibility(View.GONE);
            vh.tvFavor.setVisibility(View.GONE);

            vh.tvRe.setText("" + mData.getHeat());
            vh.tvTitle.setText("" + mData.getContents());
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type "1" opens the topic details screen; any other type, including null,
                    // opens the activity details screen. Both receive the entry id under the
                    // "itemIds" extra.
                    if ("1".equals(mData.getType())) {
                        mContext.startActivity(new Intent(mContext, CircleHuaTiDetailsActivity.class)
                                .putExtra("itemIds", mData.getId()));
                    } else {
                        mContext.startActivity(new Intent(mContext, CircleHuoDongDetailsActivity.class)
                                .putExtra("itemIds", mData.getId()));
                    }
                }
            });

        } else {

            // Visibility is set in both branches because holders are recycled, and a holder that
            // once showed the header can be reused for an ordinary row.
            vh.tvRe.setVisibility(View.GONE);
            vh.tvComment.setVisibility(View.VISIBLE);
            vh.tvCollect.setVisibility(View.VISIBLE);
            vh.tvFavor.setVisibility(View.VISIBLE);

            vh.tvTitle.setText("" + mData.getValue());
            vh.tvComment.setText("" + mData.getComments_count());
            // "1" marks the entry as collected and selects the view; any other value clears the
            // selection.
            vh.tvCollect.setSelected(mData.getIs_collection().equals("1") ? true : false);
            vh.tvFavor.setSelected(mData.getIf_praise().equals("1") ? true : false);
            vh.tvFavor.setText("" + mData.getPraise_count());

            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The comment click below opens the same screen for the same id but passes
                    // true instead of false.
                    mContext.startActivity(CircleDetailActivity.getGotoIntent(mContext, mData.getId(), false));
                }
            });

        }

        // Attached on every row, including the header, where the comment counter is hidden.
        vh.tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(CircleDetailActivity.getGotoIntent(mContext, mData.getId(), true));
            }
        });

        vh.tvFavor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reply arrives later in onPraise with the new count; nothing on screen
                // changes before then.
                CirclePresenter.getInstance().praiseCircle(MyApplication.getInstance().getUserId_2(),mData.getId(),BoutiqueAdapter.this);
            }
        });

        vh.tvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CirclePresenter.getInstance().collectionCircle(MyApplication.getInstance().getUserId_2(),mData.getId(),BoutiqueAdapter.this);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mLists != null ? mLists.size() : 0;
    }

    /**
     * Holds the six child views, looked up once per inflated row.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_pic;
        private TextView tvRe;
        private TextView tvTitle;
        private TextView tvComment;
        private TextView tvFavor;
        private TextView tvCollect;

        private ViewHolder(View itemView) {
            super(itemView);
            iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
            tvRe = (TextView) itemView.findViewById(R.id.tv_re);
            tvTitle = (TextView) itemView.findViewById(R.id.item_boutique_title);
            tvComment = (TextView) itemView.findViewById(R.id.tv_comment);
            tvFavor = (TextView) itemView.findViewById(R.id.tv_favor);
            tvCollect = (TextView) itemView.findViewById(R.id.tv_collect);

        }
    }

    /**
     * The viewer callbacks left empty do not affect this list; only like and collection results
     * do.
     */
    @Override
    public void onFavorUser() {

    }

    /**
     * Flips the local like flag instead of reading it from the reply, and takes the count from the
     * server. Example: an entry showing "0" and 5 likes that receives count "6" becomes "1" with 6
     * likes, and only that row is rebound. An id not found in the list is ignored.
     */
    @Override
    public void onPraise(String id, String count) {
        int postion = getIndexFromId(id);
        if (postion != -1) {
            HuaTiDetailsBean.GoodsBean mData = mLists.get(postion);
            if (mData.getIf_praise().equals("1")) {
                mData.setIf_praise("0");
            } else {
                mData.setIf_praise("1");
            }
            mData.setPraise_count(count);
            notifyItemChanged(postion);
        }
    }

    @Override
    public void onCollection(String id) {
        int postion = getIndexFromId(id);
        if (postion != -1) {
            HuaTiDetailsBean.GoodsBean mData = mLists.get(postion);
            // Same flip for the collection flag; no collection count is kept.
            mData.setIs_collection(mData.getIs_collection().equals("1") ? "0" : "1");
            notifyItemChanged(postion);
        }
    }

    @Override
    public void onComment(CircleCommentInfo commentInfo) {

    }

    @Override
    public void onShare(String id) {

    }

    @Override
    public void onError(int errorCode, String msg) {

    }

    /**
     * Linear scan that returns the first entry with a matching id, or -1 if there is none. With
     * duplicate ids, only the first row is updated.
     */
    private int getIndexFromId(String id) {
        for (int i = 0; i < mLists.size(); i++) {
            if (mLists.get(i).getId().equals(id)) {
                return i;
            }
        }

        return -1;
    }
}
