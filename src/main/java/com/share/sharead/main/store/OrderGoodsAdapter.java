/*
 * Lists an order's goods by reusing the shopping-cart row layout in a read-only form. Each holder
 * hides the checkbox, quantity stepper and delete button and shows a plain quantity instead. Each
 * row shows the cover image loaded with Glide, the name, the price and "× count", and a tap opens
 * that item's GoodsDetailActivity.
 */
package com.share.sharead.main.store;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.share.sharead.R;
import com.share.sharead.main.store.bean.GoodsInfo;

import java.util.List;

/**
 * 订单商品列表
 */
public class OrderGoodsAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<GoodsInfo> goodsInfos;

    public OrderGoodsAdapter(Context context, List<GoodsInfo> goodsInfos) {
        this.context = context;
        // The list is held, not copied, so changes to it appear only after the adapter is
        // notified.
        this.goodsInfos = goodsInfos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(context).inflate(R.layout.item_shopping_car, parent, false);
        return new GoodsViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GoodsViewHolder goodsViewHolder = (GoodsViewHolder) holder;
        // Declared final so the click listener below opens the goods detail for this row's own
        // item.
        final GoodsInfo goodsInfo = goodsInfos.get(position);
        Glide.with(context).load(goodsInfo.getImage()).into(goodsViewHolder.ivCover);
        goodsViewHolder.tvName.setText(goodsInfo.getName());
        goodsViewHolder.tvMoney.setText("￥" + goodsInfo.getMoney());
        goodsViewHolder.tvCount2.setText("× " + goodsInfo.getCount());
        goodsViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(GoodsDetailActivity.getGotoIntent(context, goodsInfo.getId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so an order without goods shows no rows instead of failing.
        return goodsInfos != null ? goodsInfos.size() : 0;
    }

    public class GoodsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_check)
        TextView tvCheck;
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.tv_subtract)
        TextView tvSubtract;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_add)
        TextView tvAdd;
        @BindView(R.id.ll_count_option)
        View llCountOption;
        @BindView(R.id.tv_count2)
        TextView tvCount2;

        public GoodsViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);

            // The views are hidden once per holder, when it is created; onBindViewHolder never
            // makes them visible again.
            tvCheck.setVisibility(View.GONE);
            llCountOption.setVisibility(View.GONE);
            tvDelete.setVisibility(View.GONE);
            tvCount2.setVisibility(View.VISIBLE);
        }
    }
}
