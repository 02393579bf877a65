/*
 * Shows one tab of the buyer's order list and the actions each order allows. The host sets the tab
 * with initData, and loadOrders maps that tab to a StoreOrderPresenter request. onGetOrderInfos
 * stores the returned list and redraws the RecyclerView. The cancel, logistics-number and
 * goods-received callbacks, like onResume, simply reload the current tab, so each change is shown
 * as the server now reports it.
 */
package com.share.sharead.main.store;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.share.sharead.R;
import com.share.sharead.base.BaseFragment;
import com.share.sharead.main.store.bean.GoodsInfo;
import com.share.sharead.main.store.bean.OrderInfo;
import com.share.sharead.main.store.iviewer.IConfirmGetGoodsViewer;
import com.share.sharead.main.store.iviewer.IMyOrderViewer;
import com.share.sharead.main.store.presenter.StoreOrderPresenter;
import com.share.sharead.main.store.presenter.StorePresenter;
import com.share.sharead.widget.EditDialog;

import java.util.List;

/**
 * 我的订单列表，tab 0-4：全部/待付款/待收货/已完成/退换货
 */
public class MyOrderFragment extends BaseFragment implements IMyOrderViewer, IConfirmGetGoodsViewer {

    /**
     * -1 matches no case in loadOrders, so an onResume that runs before initData sends no request.
     */
    private int tabIndex = -1;
    /**
     * Null until the first response; getItemCount treats null as an empty list.
     */
    private List<OrderInfo> orderInfos;
    private OrderAdapter orderAdapter;
    /**
     * Kept as a field because both button listeners are built inside the constructor call, before
     * any local variable could be assigned, yet they must reach the dialog. Each call to
     * showLogisticsDialog replaces it.
     */
    private EditDialog dialog;

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_my_order;
    }

    @Override
    public void initView() {
        RecyclerView rvOrders = mRootView.findViewById(R.id.rv_orders);
        rvOrders.setLayoutManager(new LinearLayoutManager(getContext()));
        rvOrders.setAdapter(orderAdapter = new OrderAdapter());
    }

    /**
     * 可能在视图创建之前调用，此时由 onResume 加载
     */
    public void initData(int tabIndex) {
        // When the fragment is already resumed the tab loads now; otherwise the next onResume
        // loads it with this index.
        this.tabIndex = tabIndex;
        if (isResumed())
            loadOrders();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadOrders();
    }

    private void loadOrders() {
        StoreOrderPresenter presenter = StoreOrderPresenter.getInstance();
        // Tabs 2 to 4 all use getPayCompleteList and differ only in the status string sent: "2",
        // "4" and "5" respectively.
        switch (tabIndex) {
            case 0:
                presenter.getAllOrderList(this);
                break;
            case 1:
                presenter.getNoPayOrderList(this);
                break;
            case 2:
                // 已付款未收货（待发货、待收货）
                presenter.getPayCompleteList("2", this);
                break;
            case 3:
                presenter.getPayCompleteList("4", this);
                break;
            case 4:
                // 退换货（status 5 及以上）
                presenter.getPayCompleteList("5", this);
                break;
        }
    }

    @Override
    public void onGetOrderInfos(List<OrderInfo> orderInfoList) {
        orderInfos = orderInfoList;
        // The adapter reads orderInfos directly, so replacing the reference and notifying is
        // enough to redraw every row.
        orderAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCancel(String orderId) {
        loadOrders();
    }

    @Override
    public void onInputLogisticsId() {
        loadOrders();
    }

    @Override
    public void onConfirmGetGoods() {
        loadOrders();
    }

    /**
     * 退换货时买家寄回商品，填写快递单号
     */
    private void showLogisticsDialog(final String orderId) {
        // The first listener only dismisses the dialog. The second dismisses it and then sends the
        // entered text for this order id to StoreOrderPresenter.
        dialog = new EditDialog(getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                StoreOrderPresenter.getInstance().inputReOrChLogisticsId(orderId, dialog.getMessage(), MyOrderFragment.this);
            }
        });
        dialog.setTitle("请输入快递单号");
        dialog.setrightBtnText("确认");
        dialog.show();
    }

    private class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.item_my_order, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Rows bind straight from the shared list field, so they always show whatever list
            // onGetOrderInfos stored last.
            final OrderInfo info = orderInfos.get(position);
            final String status = info.getStatus();
            View view = holder.itemView;
            ((TextView) view.findViewById(R.id.tv_order_id)).setText("订单号：" + info.getOrder_id());
            // Status is a 1-based index into the store_order_status array: status "5" (return
            // requested) reads element 4.
            String[] statusNames = getResources().getStringArray(R.array.store_order_status);
            ((TextView) view.findViewById(R.id.tv_status)).setText(statusNames[Integer.valueOf(status) - 1]);
            List<GoodsInfo> goodsList = info.getGoods_list();
            // Only the first goods item supplies the cover image and name; an order with an empty
            // or null goods list skips binding those views.
            if (goodsList != null && goodsList.size() > 0) {
                Glide.with(MyOrderFragment.this).load(goodsList.get(0).getImage()).into((ImageView) view.findViewById(R.id.iv_cover));
                ((TextView) view.findViewById(R.id.tv_name)).setText(goodsList.get(0).getName());
            }
            ((TextView) view.findViewById(R.id.tv_money)).setText("合计：￥" + info.getGoods_money());

            View tvCancel = view.findViewById(R.id.tv_cancel);
            // Cancel is shown only for status "1", the same status that offers payment.
            tvCancel.setVisibility(status.equals("1") ? View.VISIBLE : View.GONE);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StorePresenter.getInstance().cancelOrderInfo(info.getOrder_id(), MyOrderFragment.this);
                }
            });
            TextView tvOption = view.findViewById(R.id.tv_option);
            // Visibility is reset to VISIBLE first because a recycled holder keeps whatever the
            // previous row set; the chain below hides it again for any status without an action.
            tvOption.setVisibility(View.VISIBLE);
            // Statuses "1", "7", "12" and "15" each get a label. The click handler below relies on
            // the button being hidden for every other status.
            if (status.equals("1")) {
                tvOption.setText("去支付");
            } else if (status.equals("7") || status.equals("12")) {
                tvOption.setText("填写快递单号");
            } else if (status.equals("15")) {
                tvOption.setText("确认收货");
            } else {
                tvOption.setVisibility(View.GONE);
            }
            tvOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The final else covers statuses "7" and "12", the only other statuses for
                    // which the button is visible, and opens the logistics-number dialog.
                    if (status.equals("1")) {
                        startActivity(OrderPayActivity.getGotoIntent(getContext(), info.getOrder_id()));
                    } else if (status.equals("15")) {
                        StoreOrderPresenter.getInstance().comfirmGetChangeGoods(info.getOrder_id(), MyOrderFragment.this);
                    } else {
                        showLogisticsDialog(info.getOrder_id());
                    }
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the whole row of an unpaid order also opens payment; every other
                    // status opens the order detail.
                    if (status.equals("1")) {
                        startActivity(OrderPayActivity.getGotoIntent(getContext(), info.getOrder_id()));
                    } else {
                        startActivity(OrderDetailActivity.getGotoIntent(getContext(), info.getOrder_id()));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return orderInfos != null ? orderInfos.size() : 0;
        }
    }
}
