/*
 * Shows one type of merchant order as a paged list with pull-to-refresh and load-more. The host
 * calls getData once with a type, which maps to an order status and requests page index through
 * OrderPresenter. Results arrive in getOrderList, which appends to orderList, and failures arrive
 * in onError. Refresh, a tap on the empty view and the EventBus string "11" reset index to 0,
 * clear the list and refetch. Load-more increments index and onError rolls it back.
 */
package com.share.sharead.merchant.ordermanager;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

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

public class DropShippingFragment extends BaseFragment implements BaseRefreshLayout.OnLoadMoreListener, BaseRefreshLayout.OnRefreshListener, IOrderManagerViewer {

    RefreshRecycleView rvDropShipping;
    RelativeLayout dropEmpty;

    private OrderAdapter orderAdapter;
    /**
     * Zero-based page number sent with each request.
     */
    private int index = 0;
    private List<OrderBean> orderList;
    private String status;
    private OrderPresenter presenter;
    /**
     * Stays null until getData runs; initView hands its current value to the adapter.
     */
    private String thisType;

    @Override
    public void initView() {
        rvDropShipping.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        orderList = new ArrayList<>();
        orderAdapter = new OrderAdapter(getActivity(), thisType);
        rvDropShipping.getRecyclerView().setAdapter(orderAdapter);
        rvDropShipping.setOnRefreshListener(this);
        rvDropShipping.setOnLoadMoreListener(this);
        EventBus.getDefault().register(this);
    }

    public void getData(String type) {
        // Once a type is set, later calls return here, so the type cannot be changed.
        if(thisType != null){
            //已经请求过了
            return;
        }
        // orderList is null if getData runs before initView; orderAdapter is then null too, so
        // clearing is skipped.
        if(orderList != null){
            orderList.clear();
            orderAdapter.notifyDataSetChanged();
        }
        presenter = OrderPresenter.getInstance();
        this.thisType = type;
        // Maps "0" to "2", "1" to "3" and "2" to "4". Any other type leaves status null, and a
        // null type throws here.
        if (type.equals("0")) {
            this.status = "2";
        } else if (type.equals("1")) {
            this.status = "3";
        } else if (type.equals("2")) {
            this.status = "4";
        }
        getListData();
    }

    public void getListData() {
        // Needs getData to have run first, since presenter is only assigned there.
        presenter.getOrderList(MyApplication.getInstance().getUserId_2(), index, status, this);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.drop_empty:
                index = 0;
                orderList.clear();
                onRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        index = 0;
        if (orderList != null) {
            orderList.clear(); //清除数据
        }
        getListData();
    }

    @Override
    public void onLoadMore() {
        index++;
        getListData();
    }

    @Override
    public void onError(int status, String errorMsg) {
        super.onError(status, errorMsg);
        rvDropShipping.refreshComplete();
        if (orderList.size() == 0) {
            dropEmpty.setVisibility(View.VISIBLE);
            rvDropShipping.setVisibility(View.GONE);
        }
        // Undoes the increment from onLoadMore. If loading page 2 fails, index goes back to 1, so
        // the next load-more asks for page 2 again.
        if (index != 0) {
            index--;
        }
    }

    @Override
    public void getOrderList(List<OrderBean> orderList) {
        if (orderList != null && orderList.size() != 0) {
            dropEmpty.setVisibility(View.GONE);
            rvDropShipping.setVisibility(View.VISIBLE);
            rvDropShipping.refreshComplete();
            rvDropShipping.setLoadMoreEnable(true);
            this.orderList.addAll(orderList);
            // The adapter always gets the whole accumulated list, not just the new page.
            this.orderAdapter.setData(this.orderList,thisType);
        } else {
            // An empty or null page ends paging; the empty view appears only if nothing has been
            // loaded at all.
            if (this.orderList.size() == 0) {
                dropEmpty.setVisibility(View.VISIBLE);
                rvDropShipping.setVisibility(View.GONE);
                orderAdapter.notifyDataSetChanged();
            }
            orderAdapter.notifyDataSetChanged();
            rvDropShipping.noMoreData();
            rvDropShipping.setLoadMoreEnable(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(String type) {
        // Only the string "11" triggers a refresh; other strings posted on the bus are ignored.
        if (type.equals("11")) {
            onRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every sticky event on the default bus, not only those this fragment used.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_drop_shipping;
    }
}
