/*
 * Shows the buyer's shopping cart, lets rows be checked, and sends the checked ids to order
 * confirmation. The cart is fetched on every onResume, and onGetShopCarList replaces the list and
 * recomputes the total. Count changes and deletions go to StorePresenter; when onEditCount is
 * called, it applies the change to the local list instead of fetching the cart again. checkedIds
 * is the selection state shared by row binding, refreshTotal and settle. It survives reloads, so
 * an item still in the cart stays checked.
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
import com.share.sharead.main.store.bean.ShopCarInfo;
import com.share.sharead.main.store.iviewer.IShopCarViewer;
import com.share.sharead.main.store.presenter.StorePresenter;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 购物车：勾选商品后结算，进入确认订单
 */
public class ShoppingCarActivity extends BaseActivity implements IShopCarViewer {

    private List<ShopCarInfo> shopCarInfos;
    /**
     * Selection is kept by cart id, apart from the list, so it outlives each reload. Ids no longer
     * in the list are ignored by settle and refreshTotal, because both walk the list rather than
     * the set.
     */
    private Set<String> checkedIds = new HashSet<>();
    private GoodsAdapter goodsAdapter;
    private TextView tvMoney;

    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_activity_list);
        ((TextView) findViewById(R.id.tv_title)).setText("购物车");
        findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
        tvMoney = findViewById(R.id.tv_total_money);
        findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settle();
            }
        });
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(goodsAdapter = new GoodsAdapter());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 下单后已结算的商品会从购物车移除
        StorePresenter.getInstance().getShopCarList(this);
    }

    private void settle() {
        // Joins the checked ids in list order with commas: with ids "3" and "8" checked, the
        // intent gets "3,8".
        StringBuilder ids = new StringBuilder();
        if (shopCarInfos != null) {
            for (ShopCarInfo info : shopCarInfos) {
                if (checkedIds.contains(info.getId())) {
                    if (ids.length() > 0) ids.append(",");
                    ids.append(info.getId());
                }
            }
        }
        // An empty string means nothing is checked or no list has arrived yet, so the user is
        // asked to choose goods and nothing opens.
        if (ids.length() == 0) {
            showToast("请选择商品");
            return;
        }
        startActivity(ConfirmOrderActivity.getGotoIntent(this, ids.toString()));
    }

    private void refreshTotal() {
        // Sums price times count for each checked row with BigDecimal, parsing both strings. Money
        // "12.50" with count "2" adds 25.00; with nothing checked, the total stays at scale 0 and
        // shows as 0.
        BigDecimal total = new BigDecimal(0);
        if (shopCarInfos != null) {
            for (ShopCarInfo info : shopCarInfos) {
                if (checkedIds.contains(info.getId())) {
                    total = total.add(new BigDecimal(info.getMoney()).multiply(new BigDecimal(info.getGoods_count())));
                }
            }
        }
        tvMoney.setText("合计：￥" + total);
    }

    @Override
    public void onGetShopCarList(List<ShopCarInfo> shopCarInfoList) {
        shopCarInfos = shopCarInfoList;
        // The total is recomputed because the checked ids may now match different rows or counts.
        goodsAdapter.notifyDataSetChanged();
        refreshTotal();
    }

    @Override
    public void onEditCount(String id, String type) {
        // Finds the row by id. Type "3" removes the row and its selection, "1" adds one, and any
        // other type subtracts one, matching the codes the row buttons send.
        for (int i = 0; i < shopCarInfos.size(); i++) {
            ShopCarInfo info = shopCarInfos.get(i);
            if (info.getId().equals(id)) {
                int count = Integer.valueOf(info.getGoods_count());
                if (type.equals("3")) {
                    // Removing by index inside the loop works only because the break right after
                    // stops the iteration before the indices shift.
                    shopCarInfos.remove(i);
                    checkedIds.remove(id);
                } else {
                    info.setGoods_count(String.valueOf(type.equals("1") ? count + 1 : count - 1));
                }
                goodsAdapter.notifyDataSetChanged();
                break;
            }
        }
        // Runs even when no row matched, so the total is still redrawn.
        refreshTotal();
    }

    private class GoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.item_shopping_car, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ShopCarInfo info = shopCarInfos.get(position);
            View view = holder.itemView;
            Glide.with(ShoppingCarActivity.this).load(info.getImage()).into((ImageView) view.findViewById(R.id.iv_cover));
            ((TextView) view.findViewById(R.id.tv_name)).setText(info.getName());
            ((TextView) view.findViewById(R.id.tv_money)).setText("￥" + info.getMoney());
            ((TextView) view.findViewById(R.id.tv_count)).setText(info.getGoods_count());
            final TextView tvCheck = view.findViewById(R.id.tv_check);
            // The selected state and the box character are set on every bind, because a recycled
            // row would otherwise show another item's check.
            tvCheck.setSelected(checkedIds.contains(info.getId()));
            tvCheck.setText(tvCheck.isSelected() ? "☑" : "☐");
            tvCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // remove returns false when the id was not checked, so this toggles: a checked
                    // id is dropped and an unchecked one is added.
                    if (!checkedIds.remove(info.getId())) checkedIds.add(info.getId());
                    // Every row is rebound so the clicked box redraws from checkedIds.
                    goodsAdapter.notifyDataSetChanged();
                    refreshTotal();
                }
            });
            view.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion sends type "3", the same code onEditCount treats as removal.
                    StorePresenter.getInstance().editShoppingCar(info.getId(), "3", ShoppingCarActivity.this);
                }
            });
            view.findViewById(R.id.tv_subtract).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 数量为1时减少即删除
                    StorePresenter.getInstance().editShoppingCar(info.getId(),
                            info.getGoods_count().equals("1") ? "3" : "2", ShoppingCarActivity.this);
                }
            });
            view.findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StorePresenter.getInstance().editShoppingCar(info.getId(), "1", ShoppingCarActivity.this);
                }
            });
        }

        @Override
        public int getItemCount() {
            return shopCarInfos != null ? shopCarInfos.size() : 0;
        }
    }
}
