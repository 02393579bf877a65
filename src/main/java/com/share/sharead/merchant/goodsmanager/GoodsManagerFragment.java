/*
 * Hosts two goods-list pages, on sale and in stock, in a ViewPager under two tab labels, and keeps
 * the tab styling and the pager position in step. Tapping a tab calls changeTab, which restyles
 * the labels and moves the pager. Swiping fires onPageSelected, which calls changeTab as well. The
 * tab labels are rewritten from UpdataTitle events that the list pages post on EventBus; the
 * fragment registers in initView and unregisters in onDestroyView.
 */
package com.share.sharead.merchant.goodsmanager;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.share.sharead.R;
import com.share.sharead.base.BaseFragment;
import com.share.sharead.merchant.MerchantMainActivity;
import com.share.sharead.merchant.bean.UpdataTitle;
import com.share.sharead.merchant.release.AddGoodsActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsManagerFragment extends BaseFragment {

    TextView tvMenu;
    TextView tvAddGoods;
    TextView tvSell;
    TextView tvInventory;
    ViewPager vpGoodsMan;

    /**
     * The pager position indexes this array, and the value at that index is handed to the page as
     * its type.
     */
    private String[] blogTypes = {"0", "1"}; // 0 出售中    1 库存

    @Override
    public void initView() {
        vpGoodsMan.addOnPageChangeListener(onPageChangeListener);
        vpGoodsMan.setAdapter(new GoodsManagerAdapter(getChildFragmentManager()));
        EventBus.getDefault().register(this);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_menu:
                ((MerchantMainActivity) getActivity()).openMenu();
                break;
            case R.id.tv_add_goods:
                startActivity(new Intent(getContext(), AddGoodsActivity.class));
                break;
            case R.id.tv_sell:
                changeTab(0);
                break;
            case R.id.tv_inventory:
                changeTab(1);
                break;
        }
    }

    /**
     * Both drawables are cleared first, so only the selected tab keeps the marker. Example:
     * selected 1 gives sell size 15, inventory size 17 with the marker. Any other value clears
     * both markers and is still passed to setCurrentItem.
     */
    private void changeTab(int selected) {
        tvSell.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tvInventory.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        switch (selected) {
            case 0:
                tvSell.setTextSize(17);
                tvInventory.setTextSize(15);
                tvSell.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_circle_tab_tag);
                break;
            case 1:
                tvSell.setTextSize(15);
                tvInventory.setTextSize(17);
                tvInventory.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_circle_tab_tag);
                break;
            default:
                break;
        }

        // When this changes the page, onPageSelected calls changeTab again with the same index; by
        // then the pager is already on that page, so the second call does not recurse further.
        vpGoodsMan.setCurrentItem(selected);
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i2) { }

        @Override
        public void onPageSelected(int i) {
            changeTab(i);
        }

        @Override
        public void onPageScrollStateChanged(int i) { }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataEventBus(UpdataTitle title) {
        // Any type other than "0" updates the inventory label.
        if (title.getType().equals("0")) {
            tvSell.setText(title.getTitle());
        } else {
            tvInventory.setText(title.getTitle());
        }
    }

    private class GoodsManagerAdapter extends FragmentPagerAdapter {

        public GoodsManagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // instantiateItem also runs when the adapter reuses an existing fragment, so initData,
            // and with it a list request, happens each time a page is instantiated, not only on
            // creation.
            SellFragmentt fragment = (SellFragmentt) super.instantiateItem(container, position);
            fragment.initData(blogTypes[position]);
            return fragment;
        }

        @Override
        public Fragment getItem(int position) {
            // getItem runs only when no fragment exists yet for the position; the page's type is
            // set afterwards in instantiateItem.
            return new SellFragmentt();
        }

        @Override
        public int getCount() {
            // The count is 2, one page per entry in blogTypes.
            return blogTypes.length;
        }
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_goods_manager;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
