package com.share.sharead.merchant.ordermanager;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.share.sharead.R;
import com.share.sharead.common.LoadingDialog;
import com.share.sharead.merchant.bean.OrderBean;
import com.share.sharead.merchant.orderviewer.IReturnGoodsViewer;
import com.share.sharead.merchant.presenter.OrderPresenter;
import com.share.sharead.utils.ToastUtil;
import com.share.sharead.widget.EditDialog;
import com.share.sharead.widget.dialog.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Adapter for return and exchange orders. It also acts as the viewer for its own presenter
 * requests, so the success and error callbacks below arrive here.
 */
public class ReturnOrderAdapter extends RecyclerView.Adapter implements IReturnGoodsViewer {
    private Context context;
    private List<OrderBean> list;
    private String type;
    private OrderPresenter presenter;
    private EditDialog dialog;
    private LoadingDialog mLoadingDialog;

    /**
     * Creates the loading dialog only if none exists. The constructor already makes one, so this
     * branch runs only if that one is missing.
     */
    public void showLoadingView() {
        if (mLoadingDialog == null)
            mLoadingDialog = new LoadingDialog(context);
        mLoadingDialog.show();
    }

    public void hideLoadingView() {
        if (mLoadingDialog != null)
            mLoadingDialog.dismiss();
    }

    /**
     * OrderPresenter is a shared instance. Requests pass this adapter as the callback target.
     */
    public ReturnOrderAdapter(Context context) {
        this.context = context;
        presenter = OrderPresenter.getInstance();
        mLoadingDialog = new LoadingDialog(context);
    }

    /**
     * Keeps the caller's list reference, not a copy, and rebinds every row. A null type makes
     * binding throw.
     */
    public void setData(List<OrderBean> list, String type) {
        this.list = list;
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_return, parent, false);
        return new OrderReturnViewHolder(view);
    }

    /**
     * A row's status code must parse as an int and index R.array.order_status. A non-numeric code
     * or one out of range throws.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderReturnViewHolder viewHolder = (OrderReturnViewHolder) holder;
        viewHolder.orderReturnIdTv.setText(list.get(position).getOrder_id());
        viewHolder.itemOrderReturnTotal.setText(list.get(position).getCount() + "件" + "合计￥" + list.get(position).getGoods_money());
        // The branches below compare this label text. Renaming an entry in R.array.order_status
        // changes which buttons appear.
        String status = context.getResources().getStringArray(R.array.order_status)[Integer.parseInt(list.get(position).getStatus())];
        viewHolder.itemOrderReturnType.setText(status);

        // Type "5" shows the pending return and exchange actions. Type "6" only hides buttons. Any
        // other type leaves the buttons as they were.
        if (type.equals("5")) {
            //退货
            if (status.equals("申请退货")) {
                viewHolder.refusedReturn.setVisibility(View.VISIBLE);
                viewHolder.agreedReturn.setVisibility(View.VISIBLE);

                viewHolder.refusedReturn.setText("拒绝退货");
                viewHolder.agreedReturn.setText("同意退货");

                viewHolder.refusedReturn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Refusing a return sends code "6" with the reason typed in the dialog.
                        showEditDialog(position, "6", "请输入您拒绝的原因", "拒绝退货");
                    }
                });

                viewHolder.agreedReturn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Agreeing sends code "7" with empty text fields and shows no loading
                        // dialog.
                        presenter.returnGoods(list.get(position).getOrder_id(), "7", "", "", ReturnOrderAdapter.this);
                    }
                });

            } else if (status.equals("卖家拒绝退货")) {
                viewHolder.refusedReturn.setVisibility(View.GONE);
                viewHolder.agreedReturn.setVisibility(View.GONE);

            } else if (status.equals("待买家发货")) {
                viewHolder.refusedReturn.setVisibility(View.GONE);
                viewHolder.agreedReturn.setVisibility(View.GONE);


            } else if (status.equals("待卖家签收") && list.get(position).getStatus().equals("8")) {
                viewHolder.refusedReturn.setVisibility(View.GONE);
                viewHolder.agreedReturn.setVisibility(View.VISIBLE);

                viewHolder.agreedReturn.setText("确认收货");

                viewHolder.agreedReturn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The amount shown in the refund prompt is the row's goods money.
                        showHintDialog(position, list.get(position).getGoods_money());
                    }
                });

            } else if (status.equals("退货完成")) {
                viewHolder.refusedReturn.setVisibility(View.GONE);
                viewHolder.agreedReturn.setVisibility(View.GONE);
            }
            //换货
            else if (status.equals("申请换货")) {
                viewHolder.refusedReturn.setVisibility(View.VISIBLE);
                viewHolder.agreedReturn.setVisibility(View.VISIBLE);
                viewHolder.refusedReturn.setText("拒绝换货");
                viewHolder.agreedReturn.setText("同意换货");

                viewHolder.refusedReturn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Refusing an exchange sends code "11" with the typed reason.
                        showEditDialog(position, "11", "请输入您拒绝的原因", "拒绝换货");
                    }
                });
                viewHolder.agreedReturn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.returnGoods(list.get(position).getOrder_id(), "12", "", "", ReturnOrderAdapter.this);
                    }
                });
            } else if (status.equals("卖家拒绝换货")) {
                viewHolder.refusedReturn.setVisibility(View.GONE);
                viewHolder.agreedReturn.setVisibility(View.GONE);

            } else if (status.equals("待买家发货")) {
                viewHolder.refusedReturn.setVisibility(View.GONE);
                viewHolder.agreedReturn.setVisibility(View.GONE);


            } else if (status.equals("待卖家签收") && list.get(position).getStatus().equals("13")) {
                viewHolder.refusedReturn.setVisibility(View.GONE);
                viewHolder.agreedReturn.setVisibility(View.VISIBLE);
                viewHolder.agreedReturn.setText("确认收货");
                viewHolder.agreedReturn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Confirming receipt of exchanged goods sends code "14" directly, with no
                        // prompt.
                        presenter.returnGoods(list.get(position).getOrder_id(), "14", "", "", ReturnOrderAdapter.this);
                    }
                });
            } else if (status.equals("待卖家发货")) {
                viewHolder.refusedReturn.setVisibility(View.GONE);
                viewHolder.agreedReturn.setVisibility(View.VISIBLE);
                viewHolder.agreedReturn.setText("确认发货");

                viewHolder.agreedReturn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Code "15" sends the typed text, here a courier tracking number.
                        showEditDialog(position, "15", "请输入您的快递单号", "确认发货");

                    }
                });
            } else if (status.equals("待买家签收")) {
                viewHolder.refusedReturn.setVisibility(View.GONE);
                viewHolder.agreedReturn.setVisibility(View.GONE);

            } else if (status.equals("换货完成")) {
                viewHolder.refusedReturn.setVisibility(View.GONE);
                viewHolder.agreedReturn.setVisibility(View.GONE);
            }

        } else if (type.equals("6")) {
            //已完成
            if (status.equals("退货完成")) {
                viewHolder.refusedReturn.setVisibility(View.GONE);
                viewHolder.agreedReturn.setVisibility(View.GONE);

            } else if (status.equals("换货完成")) {
                viewHolder.refusedReturn.setVisibility(View.GONE);
                viewHolder.agreedReturn.setVisibility(View.GONE);
            }

        }


        // A new layout manager and image adapter are created on every bind.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewHolder.itemOrderReturnRv.setLayoutManager(manager);
        // This local list shadows the field, so the field is reached as this.list. The images are
        // copied into a fresh list for OrderPicAdapter.
        List<String> list = new ArrayList<>();
        list.addAll(this.list.get(position).getImg());
        OrderPicAdapter adapter = new OrderPicAdapter(context, list);
        viewHolder.itemOrderReturnRv.setAdapter(adapter);
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, OrderDetailsActivity.class);
                Bundle bundle = new Bundle();
                // The field must be qualified because the local list shadows it. The position used
                // is the one captured when the row was bound.
                bundle.putString("order_id", ReturnOrderAdapter.this.list.get(position).getOrder_id());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        // Reports zero rows until setData supplies a list, so binding never sees a null list.
        if (list != null)
            return list.size();
        return 0;
    }


    /**
     * Asks for confirmation before refunding. Cancel only closes the dialog. Confirm shows the
     * loading dialog, then the result arrives in sellerRefund or onError.
     */
    public void showHintDialog(int position, String money) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setTitle("");
        builder.setMessage("确认退款￥" + money + "元到买家账户吗？");
        builder.setPositiveButton("确认退款", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showLoadingView();
                presenter.sellerRefund(list.get(position).getOrder_id(), ReturnOrderAdapter.this);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * The fields are filled by the generated binding class when ButterKnife.bind runs.
     */
    public class OrderReturnViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.order_return_id_tv)
        TextView orderReturnIdTv;
        @BindView(R.id.item_order_return_type)
        TextView itemOrderReturnType;
        @BindView(R.id.item_order_return_rv)
        RecyclerView itemOrderReturnRv;
        @BindView(R.id.item_order_return_total)
        TextView itemOrderReturnTotal;
        @BindView(R.id.refused_return)
        TextView refusedReturn;
        @BindView(R.id.agreed_return)
        TextView agreedReturn;
        @BindView(R.id.order_return_layout)
        RelativeLayout layout;

        public OrderReturnViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Each call replaces the dialog field. Both listeners read that field at click time rather
     * than a captured copy.
     */
    public void showEditDialog(final int pos, final String status, String title, String rightText) {
        dialog = new EditDialog(context, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                showLoadingView();
                // The trimmed input goes in both text arguments. An empty input is sent as an
                // empty string.
                presenter.returnGoods(list.get(pos).getOrder_id(), status, dialog.getMessage().trim(), dialog.getMessage().trim(), ReturnOrderAdapter.this);
            }
        });
        dialog.setTitle(title);
        dialog.setBtnCount(2);
        dialog.setleftBtnText("取消");
        dialog.setrightBtnText(rightText);
        dialog.show();
    }

    @Override
    public void onError(int errorCode, String message) {
        // Dismisses the loading dialog on failure too, so it never stays up after an error.
        hideLoadingView();
        ToastUtil.showToast(context, message);
    }

    @Override
    public void returnGoods(String result) {
        hideLoadingView();
        ToastUtil.showToast(context, "操作成功");
        // Posts the String "1" on the default bus so String subscribers can react to the change.
        EventBus.getDefault().post("1");
    }


    @Override
    public void sellerRefund(String result) {
        hideLoadingView();
        ToastUtil.showToast(context, "退款成功");
        // Posts the same event as returnGoods after a refund succeeds.
        EventBus.getDefault().post("1");
    }
}
