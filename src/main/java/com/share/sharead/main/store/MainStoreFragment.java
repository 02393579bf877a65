/*
 * Shows the store page: a title bar, a tab strip and a pager with one GoodsFragment per goods
 * type. initView requests the type list from StorePresenter, and onGetGoodsType stores it and
 * installs a new pager adapter. The tab strip, already linked to the pager, takes its titles from
 * the type names. Tapping the right title view opens StoreStreetActivity.
 */
package com.share.sharead.main.store;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.share.sharead.R;
import com.share.sharead.base.BaseFragment;
import com.share.sharead.main.store.bean.GoodsTypeInfo;
import com.share.sharead.main.store.iviewer.IGetGoodsTypeViewer;
import com.share.sharead.main.store.presenter.StorePresenter;

import java.util.ArrayList;
import java.util.List;

public class MainStoreFragment extends BaseFragment implements IGetGoodsTypeViewer {

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tl_goods_type)
    TabLayout tlGoodsType;
    @BindView(R.id.vp_goods)
    ViewPager vpGoods;

    private List<GoodsTypeInfo> goodsTypes = new ArrayList<>();
    private StorePresenter storePresenter;

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_store;
    }

    @Override
    public void initView() {
        tvLeft.setVisibility(View.GONE);
        tvTitle.setText("商城");
        tvRight.setText("店铺街");

        // Linking before any adapter exists lets the tabs follow the adapter installed later in
        // onGetGoodsType.
        tlGoodsType.setupWithViewPager(vpGoods);

        storePresenter = StorePresenter.getInstance();

        storePresenter.getGoodsType(this);
    }

    public void onClick() {
        startActivity(new Intent(getContext(), StoreStreetActivity.class));
    }

    @Override
    public void onGetGoodsType(List<GoodsTypeInfo> typeList) {
        goodsTypes = typeList;
        // A new adapter on each response makes the page count and titles match the latest list.
        vpGoods.setAdapter(new GoodsAdapter(getChildFragmentManager()));
    }

    private class GoodsAdapter extends FragmentPagerAdapter {
        public GoodsAdapter(FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The super call may return a fragment the FragmentManager already holds rather than a
            // new one from getItem, so the type id is handed over on every instantiation instead
            // of in getItem.
            GoodsFragment goodsFragment = (GoodsFragment) super.instantiateItem(container, position);
            goodsFragment.initData(goodsTypes.get(position).getId());
            return goodsFragment;
        }

        @Override
        public Fragment getItem(int i) {
            return new GoodsFragment();
        }

        @Override
        public int getCount() {
            return goodsTypes.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return goodsTypes.get(position).getName();
        }
    }
}
