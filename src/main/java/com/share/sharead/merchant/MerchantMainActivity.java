/*
 * Hosts the merchant side of the app: a left drawer holding a navigation fragment, and a content
 * frame that switches among three management fragments (goods, messages, orders) from a bottom tab
 * row. Tab clicks reach onClick through the view binding. tabSelect updates the tab highlight, and
 * doChangeFragment hides the current fragment and shows or adds the chosen one, tracking it in
 * currentTab. Fragments are added with their tab index as tag, which onCreate uses to drop stale
 * ones after recreation. Opening the drawer asks StorePresenter for store details, which come back
 * through getStoreDetails and are posted on EventBus.
 */
package com.share.sharead.merchant;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.base.BaseFragment;
import com.share.sharead.merchant.bean.StoreDetailsBean;
import com.share.sharead.merchant.goodsmanager.GoodsManagerFragment;
import com.share.sharead.merchant.msgmanager.MsgManagerFragment;
import com.share.sharead.merchant.ordermanager.OrderManagerFragment;
import com.share.sharead.merchant.presenter.StorePresenter;
import com.share.sharead.merchant.storeviewer.IStoreDetailsViewer;
import com.share.sharead.utils.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

public class MerchantMainActivity extends BaseActivity implements IStoreDetailsViewer {
    TextView vStatusBar;
    FrameLayout vMain;
    TextView tvTabGoods;
    TextView tvTabMsg;
    TextView tvTabOrder;
    LinearLayout rlMainTab;
    FrameLayout flNavigation;
    DrawerLayout dlRoot;
    private GoodsManagerFragment goodsManagerFragment;
    private MsgManagerFragment msgManagerFragment;
    private OrderManagerFragment orderManagerFragment;

    /**
     * Index of the fragment now shown: 0 goods, 1 messages, 2 orders. It is -1 until the first
     * switch in onCreate, so that switch hides nothing.
     */
    private int currentTab = -1;
    private StorePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the padding on the window's content root before the layout is set, so the layout
        // can start at the top edge. vStatusBar is then sized to the status bar height to fill
        // that space.
        View contentView=this.getWindow().getDecorView().findViewById(android.R.id.content);
        contentView.setPadding(0,0,0,0);
        setContentView(R.layout.activity_merchant_main);
        // Binding must come before any use of the view fields, which stay null until then.
        ButterKnife.bind(this);
        vStatusBar.setHeight(StatusBarUtil.getStatusBarHeight(this));

        // On a fresh start only the drawer navigation fragment is added. After recreation the
        // fragment manager restores the navigation fragment. The content fragments tagged "0", "1"
        // and "2" are removed, because the fields that track them are new and null, and the goods
        // fragment is created again below.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_navigation, new MainNavigationFragment()).commit();
        } else {
            FragmentTransaction restoredTransaction = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < 3; i++) {
                Fragment restored = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
                if (restored != null) {
                    restoredTransaction.remove(restored);
                }
            }
            restoredTransaction.commit();
        }
        // The goods tab is shown first whether or not state was restored; the other two fragments
        // are created lazily in tabSelect.
        goodsManagerFragment = new GoodsManagerFragment();
        doChangeFragment(goodsManagerFragment, 0);

        // The presenter is a shared instance. It is queried on every drawer open, so store details
        // are fetched again each time the menu is shown.
        presenter = StorePresenter.getInstance();
        dlRoot.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Passes this activity as the viewer, so the result arrives in getStoreDetails.
                presenter.getStoreDetailsInfo(MyApplication.getInstance().getUserId_2(), MerchantMainActivity.this);
            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    @Override
    public boolean isFirstStatusBarColor() {
        return true;
    }


    /**
     * The binding routes only the three tab views here; any other id falls through and does
     * nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tab_goods:
            case R.id.tv_tab_msg:
            case R.id.tv_tab_order:
                tabSelect(view);
                break;
        }
    }


    public void closeMenu() {
        dlRoot.closeDrawer(Gravity.LEFT);
    }

    public void openMenu() {
        dlRoot.openDrawer(Gravity.LEFT);
    }

    /**
     * Clears all three highlights, then selects the tapped tab. Tapping the tab already shown
     * returns after highlighting and skips the transaction. Example: with currentTab 0, tapping
     * orders creates orderManagerFragment if it is null, hides goods, adds orders tagged "2", and
     * sets currentTab to 2.
     */
    public void tabSelect(View view) {
        tvTabGoods.setSelected(false);
        tvTabMsg.setSelected(false);
        tvTabOrder.setSelected(false);
        switch (view.getId()) {
            case R.id.tv_tab_goods:
                tvTabGoods.setSelected(true);
                if (currentTab == 0) {
                    return;
                }
                doChangeFragment(goodsManagerFragment, 0);
                break;
            case R.id.tv_tab_msg:
                tvTabMsg.setSelected(true);
                if (currentTab == 1) {
                    return;
                }
                if (msgManagerFragment == null) {
                    msgManagerFragment = new MsgManagerFragment();
                }
                doChangeFragment(msgManagerFragment, 1);
                break;
            case R.id.tv_tab_order:
                tvTabOrder.setSelected(true);
                if (currentTab == 2) {
                    return;
                }
                if (orderManagerFragment == null) {
                    orderManagerFragment = new OrderManagerFragment();
                }
                doChangeFragment(orderManagerFragment, 2);
                break;
        }
    }

    /**
     * Hides the fragment for currentTab (nothing when it is -1), then shows the target if it is
     * already added, or adds it to v_main tagged with its index. onCreate looks up that tag after
     * recreation. The hide cases never see a null field, because currentTab takes an index only
     * after that fragment exists. currentTab is updated last, so the hide step always acts on the
     * previous tab.
     */
    private void doChangeFragment(BaseFragment fragment, int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (currentTab) {
            case 0:
                transaction.hide(goodsManagerFragment);
                break;
            case 1:
                transaction.hide(msgManagerFragment);
                break;
            case 2:
                transaction.hide(orderManagerFragment);
                break;
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.v_main, fragment, String.valueOf(index));
        }
        transaction.commit();
        currentTab = index;
    }

    @Override
    public void getStoreDetails(StoreDetailsBean bean) {
        // A null result is dropped. A non-null bean is broadcast on the default EventBus, so
        // subscribers can read it without a reference to this activity.
        if (bean != null) {
            EventBus.getDefault().post(bean);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
