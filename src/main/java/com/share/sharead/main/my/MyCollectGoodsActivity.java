/*
 * Lists the goods the user has collected and lets them be removed or opened. onCreate binds views,
 * sets up a RecyclerView with the inner GoodsAdapter and asks MyPresenter for the list. The
 * presenter answers through the MyCollectionGoodsViewer callbacks: onGetGoods replaces the whole
 * list, and onCollection removes one entry after an uncollect succeeds. The adapter reads the
 * shared goodsInfos field directly, so that field must change only together with a matching notify
 * call.
 */
package com.share.sharead.main.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.common.CommonDialog;
import com.share.sharead.main.my.iviewer.MyCollectionGoodsViewer;
import com.share.sharead.main.my.presenter.MyPresenter;
import com.share.sharead.main.store.GoodsDetailActivity;
import com.share.sharead.main.store.bean.GoodsInfo;

import java.util.List;

public class MyCollectGoodsActivity extends BaseActivity implements MyCollectionGoodsViewer {

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    private GoodsAdapter goodsAdapter;
    /**
     * This list is shared with GoodsAdapter, whose item count is 0 while it is null.
     */
    private List<GoodsInfo> goodsInfos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect_goods);
        ButterKnife.bind(this);
        tvTitle.setText("收藏商品");
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter = new GoodsAdapter();
        rvGoods.setAdapter(goodsAdapter);

        // The result is delivered later through onGetGoods on this activity.
        MyPresenter.getInstance().getMyCollectGoodsList(this);
    }

    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }

    @OnClick(R.id.tv_left)
    public void onClick() {
        finish();
    }

    @Override
    public void onGetGoods(List<GoodsInfo> data) {

        // The list reference is swapped rather than copied, and a full refresh follows because the
        // row count can change arbitrarily.
        goodsInfos = data;
        goodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCollection(String shop_id) {
        // Finds the first row whose shop id equals the given one. For example, with ids "11", "12"
        // and "13", removing "12" gives position 1. An id that is not present changes nothing.
        int position = -1;
        for (int i = 0; i < goodsInfos.size(); i++) {
            if (goodsInfos.get(i).getShop_id().equals(shop_id)) {
                position = i;
                break;
            }
        }
        if (position != -1) {
            goodsInfos.remove(position);
            // Removes the row before notifying the adapter, so that the item count and the
            // animation agree.
            goodsAdapter.notifyItemRemoved(position);
        }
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

        public GoodsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The row layout is the shopping-cart item, so its checkbox and quantity controls are
            // hidden because they have no use here.
            tvCheck.setVisibility(View.GONE);
            llCountOption.setVisibility(View.GONE);
        }


    }

    public class GoodsAdapter extends RecyclerView.Adapter<GoodsViewHolder> {


        @Override
        public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The inflated layout must contain every id that the holder's binding requires, or the
            // constructor throws.
            View view = getLayoutInflater().inflate(R.layout.item_shopping_car, parent, false);
            GoodsViewHolder goodsViewHolder = new GoodsViewHolder(view);
            return goodsViewHolder;
        }

        @Override
        public void onBindViewHolder(GoodsViewHolder holder, int position) {
            final GoodsInfo goodsInfo = goodsInfos.get(position);


            Glide.with(MyCollectGoodsActivity.this).load(goodsInfo.getImage()).into(holder.ivCover);
            holder.tvName.setText(goodsInfo.getName());
            holder.tvMoney.setText("￥" + goodsInfo.getMoney());
            // Listeners are reassigned on every bind, so each captures the GoodsInfo of the row it
            // currently shows.
            holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final CommonDialog commonDialog = new CommonDialog(MyCollectGoodsActivity.this);
                    commonDialog.showDeleteCollecteGoods().setOnConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Calls the presenter's collection toggle for this shop id; on success
                            // it comes back through onCollection, which drops the row.
                            MyPresenter.getInstance().collectionGoods(goodsInfo.getShop_id(), MyCollectGoodsActivity.this);
                            commonDialog.dismiss();
                        }
                    });
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens the detail screen for this item's shop id.
                    startActivity(GoodsDetailActivity.getGotoIntent(MyCollectGoodsActivity.this, goodsInfo.getShop_id()));
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 until the first onGetGoods call sets the list.
            if (goodsInfos != null) {
                return goodsInfos.size();
            }
            return 0;
        }
    }

}
