/*
 * Adapter for the merchant's order list, where the type string ("0", "1" or "2") picks how every
 * row's status label and action button look and behave. setData swaps both the list and the type
 * and redraws. Each bound row gets its own horizontal OrderPicAdapter for product images. Tapping
 * the row opens OrderDetailsActivity. The button either opens a tracking-number dialog or opens
 * TrackingLogisticsActivity. The dialog sends the number through the shared OrderPresenter, which
 * reports back through this adapter's sendLogisticsNo or onError.
 */
package com.share.sharead.merchant.ordermanager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.share.sharead.R;
import com.share.sharead.merchant.bean.OrderBean;
import com.share.sharead.merchant.orderviewer.IOrderAdapterViewer;
import com.share.sharead.merchant.presenter.OrderPresenter;
import com.share.sharead.utils.ToastUtil;
import com.share.sharead.widget.ClickRecyclerView;
import com.share.sharead.widget.EditDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderAdapter extends RecyclerView.Adapter implements IOrderAdapterViewer {
    private Context context;
    private List<OrderBean> list;
    /**
     * One status code applies to the whole list, not per order; it is read both while binding and
     * again when a button is clicked.
     */
    private String type;
    private EditDialog dialog;
    private int pos;
    private OrderPresenter presenter;

    public OrderAdapter(Context context, String type) {
        this.context = context;
        this.type = type;
        presenter = OrderPresenter.getInstance();
    }

    /**
     * The list is stored by reference, not copied, so later changes to it by the caller show up on
     * the next bind.
     */
    public void setData(List<OrderBean> list, String type) {
        this.list = list;
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        pos = position;
        OrderViewHolder orderHolder = (OrderViewHolder) holder;
        orderHolder.orderIdTv.setText(list.get(position).getOrder_id());
        // The total text joins the count, a fixed label and the money value; count 3 and
        // goods_money 59 give "3件合计￥59".
        orderHolder.itemOrderTotal.setText(list.get(position).getCount() + "件合计￥" + list.get(position).getGoods_money());
        if (type.equals("0")) {//待发货
            orderHolder.itemOrderLogistics.setBackgroundResource(R.drawable.tv_bgbtn1);
            orderHolder.itemOrderLogistics.setTextColor(Color.WHITE);
            orderHolder.itemOrderLogistics.setVisibility(View.VISIBLE);
            orderHolder.itemOrderLogistics.setText("确认发货");
            orderHolder.itemOrderType.setText("待发货");
        } else if (type.equals("1")) {//运输中
            orderHolder.itemOrderLogistics.setTextColor(0xff439AFF);
            orderHolder.itemOrderLogistics.setBackgroundResource(R.drawable.tv_bgbtn);
            orderHolder.itemOrderLogistics.setVisibility(View.VISIBLE);
            orderHolder.itemOrderLogistics.setText("追踪物流");
            orderHolder.itemOrderType.setText("运输中");
        } else if (type.equals("2")) {//已签收
            orderHolder.itemOrderLogistics.setVisibility(View.GONE);
            orderHolder.itemOrderType.setText("已签收");
        }
        // The listener captures this bind's position and reads the type field only when clicked,
        // so a setData that changes the type alters what an existing row's button does.
        orderHolder.itemOrderLogistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals("0")) {
                    showEditDialog(position);//待发货
                } else if (type.equals("1")) {//运输中
                    // Without a logistics value the tap does nothing, since the tracking screen
                    // needs it as an extra.
                    if (list.get(position).getLogistics() != null) {
                        Intent intent = new Intent(context, TrackingLogisticsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("logistics", list.get(position).getLogistics());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }
            }
        });
        // A fresh layout manager and image adapter are created on every bind, so a recycled row
        // never shows the previous order's pictures.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        orderHolder.itemOrderRv.setLayoutManager(manager);
        // This local list shadows the field, which is why the order list is reached through
        // this.list just below.
        List<String> list = new ArrayList<>();
        list.addAll(this.list.get(position).getImg());
        OrderPicAdapter adapter = new OrderPicAdapter(context, list);
        orderHolder.itemOrderRv.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        orderHolder.itemOrderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OrderAdapter.this.list != null) {
                    Intent intent = new Intent(context, OrderDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("order_id", OrderAdapter.this.list.get(position).getOrder_id());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * The parameter pos shadows the field of the same name, so the confirm button sends the order
     * at the index passed in.
     */
    public void showEditDialog(int pos) {
        dialog = new EditDialog(context,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The typed number is read after dismiss; it goes with the order id to the
                        // presenter, which answers through sendLogisticsNo or onError on this
                        // adapter.
                        presenter.sendLogisticsNo(list.get(pos).getOrder_id(), dialog.getMessage(), OrderAdapter.this);
                    }
                });
        dialog.getMessage();
        dialog.setTitle("请输入快递单号");
        dialog.setBtnCount(2);
        dialog.setleftBtnText("取消");
        dialog.setrightBtnText("确认发货");
        dialog.show();
    }

    @Override
    public void sendLogisticsNo(String logisticsNo) {
        Log.d("song", "sendLogisticsNo: " + logisticsNo);
        ToastUtil.showToast(context, "发货成功");
        EventBus.getDefault().post("11");
    }

    @Override
    public void onError(int errorCode, String message) {
        ToastUtil.showToast(context, message);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setData is first
        // called.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public class OrderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.order_id_tv)
        TextView orderIdTv;
        @BindView(R.id.item_order_type)
        TextView itemOrderType;
        @BindView(R.id.item_order_rv)
        ClickRecyclerView itemOrderRv;
        @BindView(R.id.item_order_total)
        TextView itemOrderTotal;
        @BindView(R.id.item_order_logistics)
        TextView itemOrderLogistics;
        @BindView(R.id.item_order_layout)
        RelativeLayout itemOrderLayout;

        public OrderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
