/*
 * Shows one tab's paged list of merchant goods, fetched through GoodsPresenter, and swaps in an
 * empty view when the first page has nothing. initData sets the tab type and starts the first
 * request. page counts successful loads and is reset on refresh. Results come back in
 * onGetGoodsList, which fills the adapter, advances page and posts an UpdataTitle so the host can
 * relabel its tab. The list also reloads on every onResume and on a "refresh" string event.
 */
package com.share.sharead.merchant.goodsmanager;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.base.BaseFragment;
import com.share.sharead.merchant.bean.GoodsListBean;
import com.share.sharead.merchant.bean.UpdataTitle;
import com.share.sharead.merchant.goodsmanager.goodsadapter.SellAdapter;
import com.share.sharead.merchant.goodsviewer.IGetGoodsListViewer;
import com.share.sharead.merchant.presenter.GoodsPresenter;
import com.share.sharead.widget.refreshview.RefreshRecycleView;
import com.share.sharead.widget.refreshview.base.BaseRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SellFragmentt extends BaseFragment implements
        BaseRefreshLayout.OnLoadMoreListener,
        BaseRefreshLayout.OnRefreshListener, IGetGoodsListViewer {

    RefreshRecycleView rvSell;
    RelativeLayout sellEmpty;

    private GoodsPresenter presenter;

    private GoodsListBean list;
    private SellAdapter sellAdapter;
    /**
     * Page index sent with each request; it starts at 0 and rises by one after each non-empty
     * result.
     */
    private int page = 0;
    /**
     * Null until initData runs; getSellGoodsList sends nothing while it is null.
     */
    private String type;

    @Override
    public void initView() {
        list = new GoodsListBean();
        sellAdapter = new SellAdapter(getActivity());
        rvSell.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        rvSell.getRecyclerView().setAdapter(sellAdapter);

        rvSell.setOnRefreshListener(this);
        rvSell.setOnLoadMoreListener(this);
        EventBus.getDefault().register(this);
    }

    public void initData(String type) {
        presenter = GoodsPresenter.getInstance();
        this.type = type;
        getSellGoodsList();
    }

    public void getSellGoodsList() {

        if (null != type) {
            // Type "0" requests with status "1", and any other type requests with "0".
            if (type.equals("0")) {
                presenter.getGoodsList(MyApplication.getInstance().getUserId_2(), "1", page, this);
            } else {
                presenter.getGoodsList(MyApplication.getInstance().getUserId_2(), "0", page, this);
            }

        }
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_sell;
    }

    /**
     * Tapping the empty view clears the adapter, shows the list again and reloads from page 0.
     */
    public void onClick(View view) {
        list = null;
        sellAdapter.setData(null, type);
        sellEmpty.setVisibility(View.GONE);
        rvSell.setVisibility(View.VISIBLE);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Resetting page to 0 makes the next result count as the first page for the empty-view
        // check.
        list = null;
        page = 0;
        getSellGoodsList();
    }

    @Override
    public void onLoadMore() {
        // Asks for the current page, which already moved past the last page that loaded.
        getSellGoodsList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUiEventBus(String msg) {
        // Only the exact string "refresh" triggers a reload; any other string event is ignored.
        if (msg.equals("refresh")) {
            onRefresh();
        }
    }

    // 获得数据显示UI
    @Override
    public void onGetGoodsList(GoodsListBean bean) {
        // For a null or empty result, shows the empty view if no page has loaded yet, turns off
        // load-more and posts the tab title without a count.
        if (null == bean.getList() || bean.getList().size() == 0) {
            // A later page that comes back empty keeps the list already shown visible.
            if (page == 0) {
                sellEmpty.setVisibility(View.VISIBLE);
                rvSell.setVisibility(View.GONE);
            }
            rvSell.noMoreData();
            rvSell.setLoadMoreEnable(false);
            if (type.equals("0")) {
                EventBus.getDefault().post(new UpdataTitle(type, "出售中"));
            } else {
                EventBus.getDefault().post(new UpdataTitle(type, "仓库"));
            }
            return;
        }

        sellEmpty.setVisibility(View.GONE);
        rvSell.setVisibility(View.VISIBLE);

        rvSell.refreshComplete();
        rvSell.setLoadMoreEnable(true);
        // The list field is replaced by this bean rather than merged with it.
        list = bean;
        sellAdapter.setData(list, type);
        // Example: after the first load page becomes 1, so the next onLoadMore asks for page 1.
        page++;

        String sell = list.getSell();
        String warehouse = list.getWarehouse();
        // Example: type "0" with sell "5" posts "出售中(5)"; the warehouse count goes only to the
        // other tab.
        if (type.equals("0")) {
            EventBus.getDefault().post(new UpdataTitle(type, "出售中(" + sell + ")"));
        } else {
            EventBus.getDefault().post(new UpdataTitle(type, "仓库(" + warehouse + ")"));
        }
    }

    @Override
    public void onError(int code, String message) {
        super.onError(code, message);

        // A failure on the first page shows the empty view, which the user can tap to retry.
        if (page == 0) {
            sellEmpty.setVisibility(View.VISIBLE);
            rvSell.setVisibility(View.GONE);
        }
        rvSell.refreshComplete();
        // page stays as it is, since it only advances after a successful result.
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 0 whenever the fragment resumes, for example on returning from another
        // screen.
        this.onRefresh();
    }
}
