/*
 * Lists return orders for the merchant in two states, ongoing (status "5") and completed (status
 * "6"), with pull-to-refresh and paging. Loading is started by getData, called when its tab in
 * OrderManagerFragment is selected, which picks the presenter and the ongoing state and fetches
 * page 0. Every fetch goes through getListData to OrderPresenter, with this fragment as the viewer
 * for getOrderList and onError. index, status and orderList are shared by all these paths, so each
 * reset of index to 0 comes with clearing orderList. A String event of "1" on EventBus forces a
 * refresh.
 */
package com.share.sharead.merchant.ordermanager;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.base.BaseFragment;
import com.share.sharead.merchant.bean.OrderBean;
import com.share.sharead.merchant.orderviewer.IOrderManagerViewer;
import com.share.sharead.merchant.presenter.OrderPresenter;
import com.share.sharead.widget.refreshview.RefreshRecycleView;
import com.share.sharead.widget.refreshview.base.BaseRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReturnFragment extends BaseFragment implements BaseRefreshLayout.OnLoadMoreListener,
        BaseRefreshLayout.OnRefreshListener, IOrderManagerViewer {
    /**
     * View fields are filled in by ReturnFragment_ViewBinding rather than by annotations here.
     */
    RelativeLayout returnEmpty;
    RefreshRecycleView returnRv;
    TextView pageReturnOngoing;
    TextView pageReturnCompleted;
    View ongoingButtomBlueLin;
    View completedButtomBlueLin;
    RelativeLayout ongoingRl;
    RelativeLayout completedRl;
    private ReturnOrderAdapter returnOrderAdapter;
    private List<OrderBean> orderList;
    /**
     * Page number sent with each request: 0 on refresh or state change, raised by load-more,
     * lowered again when a request fails.
     */
    private int index = 0;
    private String status;
    /**
     * Set on the first getData call and used only as a marker that loading has already begun.
     */
    private String thisType;
    private OrderPresenter presenter;

    @Override
    public int getLayoutResourceId() {
        return R.layout.merchants_return_fragment;
    }

    @Override
    public void initView() {
        returnRv.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        orderList = new ArrayList<>();
        returnOrderAdapter = new ReturnOrderAdapter(getActivity());
        returnRv.getRecyclerView().setAdapter(returnOrderAdapter);
        returnRv.setOnRefreshListener(this);
        returnRv.setOnLoadMoreListener(this);
        // Paired with the unregister in onDestroyView, so each new view registers once.
        EventBus.getDefault().register(this);
    }

    /**
     * Both state rows reset paging and reload from page 0 in the chosen state; the empty
     * placeholder retries the current state.
     */
    @OnClick({R.id.ongoing_rl, R.id.completed_rl, R.id.return_empty})
    public void onClick(View view) {
        switch (view.getId()) {
            //进行中
            case R.id.ongoing_rl:
                ongoingButtomBlueLin.setVisibility(View.VISIBLE);
                completedButtomBlueLin.setVisibility(View.GONE);
                pageReturnOngoing.setTextColor(getResources().getColor(R.color.tv_blue));
                pageReturnCompleted.setTextColor(getResources().getColor(R.color.co_333));
                status = "5";
                index = 0;
                orderList.clear();
                getListData(status);
                break;
            //已完成
            case R.id.completed_rl:
                ongoingButtomBlueLin.setVisibility(View.GONE);
                completedButtomBlueLin.setVisibility(View.VISIBLE);
                pageReturnOngoing.setTextColor(getResources().getColor(R.color.co_333));
                pageReturnCompleted.setTextColor(getResources().getColor(R.color.tv_blue));
                index = 0;
                status = "6";
                orderList.clear();
                getListData(status);
                break;
            case R.id.return_empty:
                index = 0;
                orderList.clear();
                getListData(status);
                break;
        }
    }

    /**
     * Runs its body once: after thisType is set, later tab selections return at once, leaving the
     * loaded list and chosen state as they are. The first call resets the view to the ongoing
     * state and fetches page 0.
     */
    public void getData(String position) {
        if (thisType != null) {
            return;
        }
        if (orderList != null) {
            orderList.clear();
        }
        status = "5";
        ongoingButtomBlueLin.setVisibility(View.VISIBLE);
        completedButtomBlueLin.setVisibility(View.GONE);
        pageReturnOngoing.setTextColor(getResources().getColor(R.color.tv_blue));
        pageReturnCompleted.setTextColor(getResources().getColor(R.color.co_333));
        presenter = OrderPresenter.getInstance();
        thisType = position;
        getListData(status);
    }


    public void getListData(String status) {
        // Passes this as the IOrderManagerViewer that receives the result.
        presenter.getOrderList(MyApplication.getInstance().getUserId_2(), index, status, this);
    }

    /**
     * Appends a non-empty page to orderList and hands the whole list to the adapter. An empty or
     * null page means no more data: the placeholder shows only if nothing was loaded yet, and
     * load-more stays off until a later non-empty page turns it back on. Example: page 0 returns
     * 10 orders and they show; page 1 returns none, so the 10 stay and load-more stops.
     */
    @Override
    public void getOrderList(List<OrderBean> list) {
        if (list != null && list.size() != 0) {
            returnEmpty.setVisibility(View.GONE);
            returnRv.setVisibility(View.VISIBLE);
            returnRv.refreshComplete();
            returnRv.setLoadMoreEnable(true);
            orderList.addAll(list);
            returnOrderAdapter.setData(orderList, status);
        } else {
            if (orderList.size() == 0) {
                returnEmpty.setVisibility(View.VISIBLE);
                returnRv.setVisibility(View.GONE);
                returnOrderAdapter.setData(orderList, status);
            }
            returnRv.refreshComplete();
            returnRv.noMoreData();
            returnRv.setLoadMoreEnable(false);
        }
    }

    @Override
    public void onError(int code, String error) {
        super.onError(code, error);
        if (orderList.size() == 0) {
            returnEmpty.setVisibility(View.VISIBLE);
            returnRv.setVisibility(View.GONE);
        }
        returnRv.refreshComplete();
        // Undoes the raise from onLoadMore so the next load-more asks for the same page again; a
        // failed page 2 leaves index at 1.
        index--;
    }

    @Override
    public void onRefresh() {
        index = 0;
        orderList.clear();
        getListData(status);
    }

    @Override
    public void onLoadMore() {
        // Requests the next page; getOrderList appends it to what is already shown.
        index++;
        getListData(status);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(String str) {
        // Before getData has run there is no presenter; getData loads the list itself later.
        if (str.equals("1") && presenter != null) {
            onRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here keeps EventBus from delivering refreshes to a fragment with no view.
        EventBus.getDefault().unregister(this);
    }
}
