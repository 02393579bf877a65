/*
 * Shows one shop: its logo, name and explanation, a horizontal row of goods types and a two-column
 * grid of goods. onCreate reads the shop id from the intent and asks StorePresenter for the detail
 * with an empty type id. Each response comes back to onGetStoreStreet, which fills the header and
 * installs new adapters for both lists, built over that response. Tapping a type requests the same
 * shop again with that type's id, so the whole screen, type row included, is rebuilt from the new
 * response.
 */
package com.share.sharead.main.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.main.store.bean.GoodsInfo;
import com.share.sharead.main.store.bean.GoodsTypeInfo;
import com.share.sharead.main.store.bean.StoreDateilInfo;
import com.share.sharead.main.store.iviewer.IStoreDetailViewer;
import com.share.sharead.main.store.presenter.StorePresenter;

/**
 * 店铺详情: the shop's logo, name and explain, its goods types and its goods; a type asks again for that type's goods.
 */
public class StoreDetailActivity extends BaseActivity implements IStoreDetailViewer {

    /**
     * Read once in onCreate and reused by every type request, so all of them target the same shop.
     */
    private String storeId;
    private RecyclerView rvType;
    private RecyclerView rvList;

    /**
     * The "store_id" extra is the key onCreate reads back.
     */
    public static Intent getGotoIntent(Context context, String storeId) {
        return new Intent(context, StoreDetailActivity.class).putExtra("store_id", storeId);
    }

    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_activity_detail);
        ((TextView) findViewById(R.id.tv_title)).setText("店铺详情");
        findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        storeId = getIntent().getStringExtra("store_id");
        rvType = findViewById(R.id.rv_type);
        rvType.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new GridLayoutManager(this, 2));
        // The first request passes an empty type id; later requests pass a type id taken from the
        // type row.
        StorePresenter.getInstance().getStoreDetail(storeId, "", this);
    }

    @Override
    public void onGetStoreStreet(final StoreDateilInfo detail) {
        Glide.with(this).load(detail.getStore_data().getLogo()).into((ImageView) findViewById(R.id.iv_logo));
        ((TextView) findViewById(R.id.tv_store_name)).setText(detail.getStore_data().getStore_name());
        ((TextView) findViewById(R.id.tv_store_explain)).setText(detail.getStore_data().getStore_explain());
        rvType.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Type rows are bare TextViews built in code; the padding values are in pixels.
                TextView tv = new TextView(StoreDetailActivity.this);
                tv.setPadding(24, 16, 24, 16);
                return new RecyclerView.ViewHolder(tv) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final GoodsTypeInfo type = detail.getGoods_type().get(position);
                ((TextView) holder.itemView).setText(type.getName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The response to this request arrives in onGetStoreStreet and replaces
                        // both adapters.
                        StorePresenter.getInstance().getStoreDetail(storeId, type.getId(), StoreDetailActivity.this);
                    }
                });
            }

            @Override
            public int getItemCount() {
                // A null type list shows an empty row instead of failing.
                return detail.getGoods_type() != null ? detail.getGoods_type().size() : 0;
            }
        });
        rvList.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.item_goods_main, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final GoodsInfo goods = detail.getGoods_list().get(position);
                Glide.with(StoreDetailActivity.this).load(goods.getImage()).into((ImageView) holder.itemView.findViewById(R.id.iv_goods_cover));
                ((TextView) holder.itemView.findViewById(R.id.tv_goods_name)).setText(goods.getName());
                ((TextView) holder.itemView.findViewById(R.id.tv_goods_price)).setText(goods.getMoney());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // as GoodsFragment's rows: type "1" opens the detail by id, any other the goods' web address
                        if (goods.getType().equals("1")) {
                            startActivity(GoodsDetailActivity.getGotoIntent(StoreDetailActivity.this, goods.getId()));
                        } else {
                            startActivity(GoodsDetailActivity.getGotoWebIntent(StoreDetailActivity.this, goods.getTurl()));
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                // A null goods list likewise shows an empty grid.
                return detail.getGoods_list() != null ? detail.getGoods_list().size() : 0;
            }
        });
    }
}
