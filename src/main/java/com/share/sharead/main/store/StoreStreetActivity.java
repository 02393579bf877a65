/*
 * Lists the shops on the shop street and opens a shop's detail when a row is tapped. onCreate sets
 * up the list and asks StorePresenter once for the shops. onGetStoreStreet stores the list and
 * installs a new adapter over it. Tapping a row passes that shop's id to
 * StoreDetailActivity.getGotoIntent, and the detail screen reads that id back as its store id.
 */
package com.share.sharead.main.store;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.main.store.bean.StoreSimpleInfo;
import com.share.sharead.main.store.iviewer.IGetStoreStreetViewer;
import com.share.sharead.main.store.presenter.StorePresenter;

import java.util.List;

/**
 * 店铺街
 */
public class StoreStreetActivity extends BaseActivity implements IGetStoreStreetViewer {

    /**
     * Read by the adapter on each bind; replaced on each response together with a new adapter.
     */
    private List<StoreSimpleInfo> storeInfos;
    private RecyclerView rvList;

    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_activity_list);
        ((TextView) findViewById(R.id.tv_title)).setText("店铺街");
        findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // No adapter is set here, so the list stays empty until onGetStoreStreet installs one.
        rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        StorePresenter.getInstance().getStoreStreet(this);
    }

    @Override
    public void onGetStoreStreet(List<StoreSimpleInfo> storeList) {
        storeInfos = storeList;
        // A new adapter is built for each response, so the view starts over from the new data.
        rvList.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.item_store_street, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final StoreSimpleInfo info = storeInfos.get(position);
                Glide.with(StoreStreetActivity.this).load(info.getLogo()).into((ImageView) holder.itemView.findViewById(R.id.iv_logo));
                ((TextView) holder.itemView.findViewById(R.id.tv_store_name)).setText(info.getStore_name());
                ((TextView) holder.itemView.findViewById(R.id.tv_store_explain)).setText(info.getStore_explain());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(StoreDetailActivity.getGotoIntent(StoreStreetActivity.this, info.getId()));
                    }
                });
            }

            @Override
            public int getItemCount() {
                // A null list is treated as empty.
                return storeInfos != null ? storeInfos.size() : 0;
            }
        });
    }
}
