/*
 * Shows the user's orders under five fixed tabs, each a MyOrderFragment in a pager. Callers build
 * the launch intent with getShowTabIntent, which carries the tab to open under the "selected_tab"
 * extra. onCreate binds the views, attaches the adapter and selects that tab. Tapping the left
 * title view finishes the activity.
 */
package com.share.sharead.main.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;

public class MyOrderActivity extends BaseActivity {

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tl_order_type)
    TabLayout tlOrderType;
    @BindView(R.id.vp_orders)
    ViewPager vpOrders;

    private int tabIndex = 0;

    /**
     * Tab titles: the array length sets the page count, and each index is the position passed to
     * initData.
     */
    private String[] orderTabNames = {"全部","待付款","待收货","已完成","退换货"};

    public static Intent getShowTabIntent(Context context,int tab) {
        Intent intent = new Intent(context,MyOrderActivity.class);
        intent.putExtra("selected_tab",tab);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);

        tvTitle.setText("我的订单");

        tlOrderType.setupWithViewPager(vpOrders);
        vpOrders.setAdapter(new OrderAdapter(getSupportFragmentManager()));

        // Defaults to the first tab; ViewPager clamps an out-of-range index to the nearest tab.
        tabIndex = getIntent().getIntExtra("selected_tab",0);
        vpOrders.setCurrentItem(tabIndex);
    }

    public void onClick() {
        finish();
    }

    private class OrderAdapter extends FragmentPagerAdapter {

        public OrderAdapter(FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The fragment may be one the FragmentManager kept, so the tab position is passed on
            // every instantiation.
            MyOrderFragment myOrderFragment = (MyOrderFragment) super.instantiateItem(container, position);
            myOrderFragment.initData(position);
            return myOrderFragment;
        }

        @Override
        public Fragment getItem(int position) {
            return new MyOrderFragment();
        }

        @Override
        public int getCount() {
            return orderTabNames.length;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return orderTabNames[position];
        }
    }

    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }
}
