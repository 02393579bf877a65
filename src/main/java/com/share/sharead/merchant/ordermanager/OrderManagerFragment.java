/*
 * Hosts the merchant order screen: a title bar and four radio-button tabs over a ViewPager of four
 * child pages, three DropShippingFragment instances followed by one ReturnFragment. A tab click
 * and a swipe both end in changeTab. changeTab moves the tab indicator, checks the button, tells
 * the page at that index to load with its index as a string, and keeps the pager on that page.
 * fragmentList is shared by the adapter and changeTab, so its order must match the casts in
 * changeTab.
 */
package com.share.sharead.merchant.ordermanager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.share.sharead.R;
import com.share.sharead.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderManagerFragment extends BaseFragment implements
        ViewPager.OnPageChangeListener {
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_tab_send)
    RadioButton tvTabSend;
    @BindView(R.id.tv_tab_transport)
    RadioButton tvTabTransport;
    @BindView(R.id.tv_tab_receiving)
    RadioButton tvTabReceiving;
    @BindView(R.id.tv_tab_return)
    RadioButton tvTabReturn;
    @BindView(R.id.vp_order)
    ViewPager vpOrder;
    /**
     * Page that initView selects first; this class only reads it there.
     */
    public int currIndex = 0;

    private List<Fragment> fragmentList;

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_order_manager;
    }

    @Override
    public void initView() {
        tvLeft.setVisibility(View.GONE);
        tvTitle.setText("订单管理");
        // Order matters: changeTab casts entries 0 to 2 to DropShippingFragment and entry 3 to
        // ReturnFragment, so reordering these adds gives a ClassCastException.
        fragmentList = new ArrayList<>();
        fragmentList.add(new DropShippingFragment());
        fragmentList.add(new DropShippingFragment());
        fragmentList.add(new DropShippingFragment());
        fragmentList.add(new ReturnFragment());
        // The adapter gets this same list, so getItem hands out the instances that changeTab later
        // calls getData on.
        vpOrder.setAdapter(new CleanPagerAdapter(getChildFragmentManager(), fragmentList));
        vpOrder.setOnPageChangeListener(this);
        vpOrder.setCurrentItem(currIndex);
        // Marks the first tab and loads its page directly rather than relying on the pager's
        // selection callback.
        changeTab(0);
    }

    /**
     * Each tab maps to a fixed page index, and setCurrentItem with false switches without
     * animation. When the page actually changes, the pager also calls onPageSelected, so changeTab
     * runs twice for that click and getData is called each time.
     */
    @OnClick({R.id.tv_tab_send, R.id.tv_tab_transport, R.id.tv_tab_receiving, R.id.tv_tab_return})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tab_send:
                vpOrder.setCurrentItem(0, false);
                changeTab(0);
                break;
            case R.id.tv_tab_transport:
                vpOrder.setCurrentItem(1, false);
                changeTab(1);
                break;
            case R.id.tv_tab_receiving:
                vpOrder.setCurrentItem(2, false);
                changeTab(2);
                break;
            case R.id.tv_tab_return:
                vpOrder.setCurrentItem(3, false);
                changeTab(3);
                break;
            default:
                break;
        }
    }

    /**
     * Resets all four tabs, then marks only the chosen one, so one indicator shows at a time.
     * Indexes 0 to 2 load through DropShippingFragment and 3 through ReturnFragment, each passing
     * its index as text (2 becomes "2"); any other index leaves no tab marked.
     */
    private void changeTab(int index) {
        // A resource id of 0 means no drawable, so these four calls strip every tab's bottom
        // indicator.
        tvTabSend.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tvTabTransport.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tvTabReceiving.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tvTabReturn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        switch (index) {
            case 0:
                tvTabSend.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_circle_tab_tag);
                tvTabSend.setChecked(true);
                ((DropShippingFragment) fragmentList.get(index)).getData("0");
                break;
            case 1:
                tvTabTransport.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_circle_tab_tag);
                tvTabTransport.setChecked(true);
                ((DropShippingFragment) fragmentList.get(index)).getData("1");
                break;
            case 2:
                tvTabReceiving.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_circle_tab_tag);
                tvTabReceiving.setChecked(true);
                ((DropShippingFragment) fragmentList.get(index)).getData("2");
                break;
            case 3:
                tvTabReturn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_circle_tab_tag);
                tvTabReturn.setChecked(true);
                ((ReturnFragment) fragmentList.get(index)).getData("3");
                break;
            default:
                break;
        }
        // When the pager is already on this index, the call does not select it again, which keeps
        // changeTab from re-entering through onPageSelected.
        vpOrder.setCurrentItem(index);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Swipes land here; positions 0 to 3 follow the same path as the matching tab click, and
     * others are ignored.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                changeTab(0);
                break;
            case 1:
                changeTab(1);
                break;
            case 2:
                changeTab(2);
                break;
            case 3:
                changeTab(3);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Serves the given fragment list to the pager by position.
     */
    public class CleanPagerAdapter extends FragmentPagerAdapter {

        private List<? extends Fragment> fragments;

        public CleanPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // A null or empty list yields null instead of an index error.
            if (fragments == null || fragments.size() == 0) {
                return null;
            } else {
                return fragments.get(position);

            }
        }

        /**
         * Does not call super, so a page that scrolls out of range is not detached from the
         * FragmentManager and keeps its fragment and view once created.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages, matching getItem's guard.
            return fragments == null ? 0 : fragments.size();
        }
    }
}
