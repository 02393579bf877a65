/*
 * Shows one list of commission records for the current user, either income or expenditure,
 * depending on the "type" argument set by getInstance. Loading happens only through onSelected,
 * which sends the detail request once the fragment has a context. The reply replaces mDataList and
 * refreshes the adapter. Each row shows a name, a time and an amount; the sign and the fallback
 * name depend on the type.
 */
package com.share.sharead.main.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.base.BaseFragment;
import com.share.sharead.model.CommissionDetailModel;
import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.BaseResponse;
import com.share.sharead.net.request.GetMyCommissionDetailReqeust;

import java.util.List;

public class CommissionDetailFragment extends BaseFragment {

    private RecyclerView mRvContent;
    private MyAdapter mAdapter;
    private List<CommissionDetailModel> mDataList;
    /**
     * Read from the arguments only inside getDetail, so it is 0 until the first fetch. Rows are
     * bound only after a reply, by which point it has been set.
     */
    private int mType; // 1收入、2支出

    /**
     * Stores the type in the argument bundle so the value survives the system re-creating the
     * fragment.
     */
    public static CommissionDetailFragment getInstance(int type) {
        CommissionDetailFragment fragment = new CommissionDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_my_task;
    }

    @Override
    public void onSelected() {
        super.onSelected();
        // Without a context, meaning the fragment is not yet attached, the fetch is skipped; no
        // data loads until a later selection.
        if (getContext() != null) {
            getDetail();
        }
    }

    @Override
    public void initView() {
        // Reuses the task list layout; mRootView must already hold the inflated view when this
        // runs.
        mRvContent = (RecyclerView) mRootView.findViewById(R.id.rv_task);
        mRvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MyAdapter();
        mRvContent.setAdapter(mAdapter);
    }

    private void getDetail() {
        mType = getArguments().getInt("type");
        GetMyCommissionDetailReqeust request = new GetMyCommissionDetailReqeust();
        request.uid = MyApplication.getInstance().getUserId_2();
        // Sent as text; for example, type 2 becomes "2".
        request.type = String.valueOf(mType);
        sendRequest(request, CommissionDetailModel.class);
    }

    @Override
    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {

        if (request instanceof GetMyCommissionDetailReqeust) {
            // The whole list is replaced rather than appended to, so each selection shows only the
            // latest reply.
            mDataList = (List<CommissionDetailModel>) response.getContent();
            mAdapter.notifyDataSetChanged();
        }
    }

    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_commission_detail, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            CommissionDetailModel model = mDataList.get(position);
            // An empty name falls back to a fixed label chosen by type: one label for income rows
            // and another for all other rows.
            if (model.name.isEmpty()) {
                if (mType == 1) {
                    holder.tvName.setText("完成任务");
                } else {
                    holder.tvName.setText("提现到微信");
                }
            } else {
                holder.tvName.setText(model.name);
            }
            holder.tvTime.setText(model.create_time);

            // The amount text is a sign and the yuan mark followed by price as given. For example,
            // with price 12.5, type 1 gives "+￥12.5" and type 2 gives "-￥12.5".
            StringBuffer sb = new StringBuffer();
            if (mType == 1) {
                sb.append("+￥");
            } else {
                sb.append("-￥");
            }
            sb.append(model.price);
            holder.tvMoney.setText(sb.toString());
        }

        @Override
        public int getItemCount() {
            // No rows are shown before the first reply.
            if (mDataList == null) {
                return 0;
            }
            return mDataList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            public TextView tvName;
            public TextView tvTime;
            public TextView tvMoney;


            public MyViewHolder(View itemView) {
                super(itemView);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
                tvTime = (TextView) itemView.findViewById(R.id.tv_time);
                tvMoney = (TextView) itemView.findViewById(R.id.tv_money);
            }
        }
    }
}
