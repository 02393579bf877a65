/*
 * Shows a merchant's goods list in a RecyclerView and sends each row's actions (shelf change,
 * delete) to GoodsPresenter, with the adapter itself as the result callback. setData supplies the
 * list and a type string, which decides each row's shelf button label and whether tapping the row
 * opens the detail screen. Every request shows the loading dialog first. The success callbacks
 * hide it and post "refresh" on the default EventBus, while onError hides it and toasts the
 * message. The adapter never edits its own list after a request, so rows change only when new data
 * arrives through setData.
 */
package com.share.sharead.merchant.goodsmanager.goodsadapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.common.LoadingDialog;
import com.share.sharead.main.store.GoodsDetailActivity;
import com.share.sharead.merchant.bean.GoodsListBean;
import com.share.sharead.merchant.goodsviewer.IGoodsDeleteViewer;
import com.share.sharead.merchant.goodsviewer.IGoodsOperation;
import com.share.sharead.merchant.presenter.GoodsPresenter;
import com.share.sharead.merchant.release.AddGoodsActivity;
import com.share.sharead.utils.ToastUtil;
import com.share.sharead.widget.dialog.CustomDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SellAdapter extends RecyclerView.Adapter implements IGoodsOperation, IGoodsDeleteViewer {

    private Context context;
    private GoodsListBean sellList;
    private LoadingDialog mLoadingDialog;
    private GoodsPresenter presenter;
    /**
     * Listing mode from setData. With "0", rows get the off-shelf button and can open details;
     * with any other value, rows get the on-shelf button and a toast instead.
     */
    private String type;
    /**
     * Status codes sent to goodsUpDown: DOEN from rows listed with type "0", UP from all others.
     */
    private String DOEN = "0";//下架
    private String UP = "1";//上架

    public SellAdapter(Context context) {
        this.context = context;
        presenter = GoodsPresenter.getInstance();
        mLoadingDialog = new LoadingDialog(context);
    }

    /**
     * Replaces the whole list and mode and redraws every row. It returns this so the call can be
     * chained after the constructor.
     */
    public SellAdapter setData(GoodsListBean sellList, String type) {
        this.sellList = sellList;
        this.type = type;
        notifyDataSetChanged();
        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_sell, parent, false);
        return new SellViewHoldre(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SellViewHoldre viewHoldre = (SellViewHoldre) holder;
        final List<GoodsListBean.SellGoodsBean> list = sellList.getList();
        Glide.with(context).load(list.get(position).getImage())
                .apply(RequestOptions.circleCropTransform())
                .into(viewHoldre.itemSellIv);
        viewHoldre.itemSellName.setText(list.get(position).getName());
        viewHoldre.itemSellPrice.setText("￥" + list.get(position).getMoney());
        viewHoldre.itemSellSold.setText("已售 " + list.get(position).getSell());
        viewHoldre.itemSellInventory.setText("库存 " + list.get(position).getInventory());
        // type must not be null, since equals is called on it.
        if (type.equals("0")) {
            viewHoldre.itemSellShelves.setText("下架");
        } else {
            viewHoldre.itemSellShelves.setText("上架");
        }
        //编辑商品
        viewHoldre.itemSellEditor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The editor receives the item id and the current mode as extras under the keys
                // "id" and "type".
                Intent intent = new Intent(context, AddGoodsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", sellList.getList().get(position).getId());
                bundle.putString("type", type);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        //商品上下架
        viewHoldre.itemSellShelves.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status follows the listing mode, not the item: with type "0" every row sends
                // DOEN, otherwise UP.
                if (type.equals("0")) {
                    showLoadingView();
                    // The adapter is passed as the callback, so the result returns through
                    // GoodsUpOrDown or onError, and both of those close the dialog opened just
                    // above.
                    presenter.goodsUpDown(MyApplication.getInstance().getUserId_2(), sellList.getList().get(position).getId(), DOEN, SellAdapter.this);

                } else {
                    showLoadingView();
                    presenter.goodsUpDown(MyApplication.getInstance().getUserId_2(), sellList.getList().get(position).getId(), UP, SellAdapter.this);

                }
            }
        });
        //删除商品
        viewHoldre.itemSellDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog.Builder builder = new CustomDialog.Builder(context);
                builder.setMessage("确定删除此商品吗？");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showLoadingView();
                        // Runs only after the user confirms in the dialog; the negative button
                        // just closes it without sending a request.
                        presenter.goodsDelete(MyApplication.getInstance().getUserId_2(), sellList.getList().get(position).getId(), SellAdapter.this);
                    }
                });

                builder.create().show();
            }
        });
        //商品详情
        viewHoldre.sellLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals("0")){
                    // setClass makes GoodsDetailActivity the target, whatever component
                    // getGotoIntent put in the intent.
                    Intent intent = GoodsDetailActivity.getGotoIntent(context, list.get(position).getId());
                    intent.setClass(context, GoodsDetailActivity.class);
                    context.startActivity(intent);
                }else {
                    ToastUtil.showToast(context,"请上架商品后查看");
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports zero before setData, which keeps onBindViewHolder from running against a null
        // sellList.
        return sellList != null ? sellList.getList().size() : 0;
    }

    @Override
    public void onError(int errorCode, String msg) {
        hideLoadingView();
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void GoodsUpOrDown(String json) {
        hideLoadingView();
        // Only the string "refresh" is posted, with no item id. Subscribers have to reload the
        // list, because the adapter keeps its old data.
        EventBus.getDefault().post("refresh");
    }

    @Override
    public void deleteGoods(String json) {
        hideLoadingView();
        // Same notice as after a shelf change, so one subscriber can handle both.
        EventBus.getDefault().post("refresh");
    }

    public void showLoadingView() {
        // Recreates the dialog if it is missing, so show is never called on null.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(context);
        }
        mLoadingDialog.show();
    }

    public void hideLoadingView() {
        // Does nothing when no dialog exists.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class SellViewHoldre extends RecyclerView.ViewHolder {
        @BindView(R.id.item_sell_iv)
        ImageView itemSellIv;
        @BindView(R.id.item_sell_name)
        TextView itemSellName;
        @BindView(R.id.item_sell_price)
        TextView itemSellPrice;
        @BindView(R.id.item_sell_sold)
        TextView itemSellSold;
        @BindView(R.id.item_sell_inventory)
        TextView itemSellInventory;
        @BindView(R.id.item_sell_editor)
        TextView itemSellEditor;
        @BindView(R.id.item_sell_shelves)
        TextView itemSellShelves;
        @BindView(R.id.item_sell_delete)
        TextView itemSellDelete;
        @BindView(R.id.item_sell_layout)
        RelativeLayout sellLayout;

        public SellViewHoldre(View itemView) {
            super(itemView);
            // Fills the @BindView fields above through the matching _ViewBinding class; they stay
            // null until this returns.
            ButterKnife.bind(this, itemView);
        }
    }
}
