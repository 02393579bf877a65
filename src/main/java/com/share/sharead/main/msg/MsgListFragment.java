/*
 * Shows one category of messages, fetched from the server for the current user, in a list that can
 * switch into a multi-select delete mode. getMsgList sends the fetch whenever the fragment resumes
 * or is selected, and onRequestSuccessful replaces mDataList and refreshes the empty view and
 * adapter. In delete mode, row taps and the select-all button fill mSelectDatas, and the delete
 * button confirms through a dialog before sending the ids. A successful delete then removes those
 * same objects from mDataList locally. Outside delete mode, rows of non-zero types open task or
 * commission screens, and the option label on status "3" rows opens the prize screen.
 */
package com.share.sharead.main.msg;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.common.CommonDialog;
import com.share.sharead.common.PrizeActivity;
import com.share.sharead.main.my.CommissionDetailActivity;
import com.share.sharead.main.task.TaskDetailActivity;
import com.share.sharead.model.MsgModel;
import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.BaseResponse;
import com.share.sharead.net.request.DeleteMsgRequest;
import com.share.sharead.net.request.GetMsgRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MsgListFragment extends BaseMsgFragment implements View.OnClickListener {

    private RecyclerView mRvContent;
    private MyAdapter mAdapter;
    private TextView mTvSelecteedAll, mTvDelete;

    /**
     * Replaced wholesale by each fetch; null until the first fetch succeeds.
     */
    public List<MsgModel> mDataList;
    /**
     * Holds references to items taken from mDataList, so later contains and remove calls match
     * them by equals.
     */
    public List<MsgModel> mSelectDatas;
    private LinearLayout mLlOption;
    /**
     * Stored even while not resumed, so onResume can reapply it to the views.
     */
    private boolean mIsDeleteModel = false;
    /**
     * Read from the arguments on each fetch; 0 gives every row the fixed system-message title and
     * no row click handler.
     */
    private int mType;

    /**
     * The type goes into the arguments rather than a field, so the fragment can read it back after
     * Android recreates it.
     */
    public static MsgListFragment getInstance(int type) {
        MsgListFragment fragment = new MsgListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setIsDeleteModel(boolean isDeleteModel) {
        this.mIsDeleteModel = isDeleteModel;
        // Before resume only the flag is kept; onResume calls this method again, which is also
        // where mSelectDatas is first created.
        if (!isResumed()) return;

        // Every mode switch starts from an empty selection, so re-entering delete mode shows
        // nothing checked.
        if (mSelectDatas == null)
            mSelectDatas = new ArrayList<>();
        else
            mSelectDatas.clear();

        if (mIsDeleteModel) {
            mLlOption.setVisibility(View.VISIBLE);
            // The label is reset to "select all" because the selection was just cleared.
            mTvSelecteedAll.setText("全选");
        } else
            mLlOption.setVisibility(View.GONE);

        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // With an empty user id, neither the fetch nor the stored delete mode is applied.
        if (MyApplication.getInstance().getUserId_2().isEmpty()) return;
        getMsgList();
        // Reapplies a mode set while the fragment was paused and ensures mSelectDatas exists
        // before any click reads it.
        setIsDeleteModel(mIsDeleteModel);
    }

    @Override
    public void onSelected() {
        super.onSelected();
        // Only fetches while attached to a context.
        if (getContext() != null)
            getMsgList();
    }

    @Override
    public void initView() {
        // ui
        mRvContent = (RecyclerView) mRootView.findViewById(R.id.rv_task);
        mTvSelecteedAll = (TextView) mRootView.findViewById(R.id.tv_selecteed_all);
        mTvDelete = (TextView) mRootView.findViewById(R.id.tv_delete);
        mLlOption = (LinearLayout) mRootView.findViewById(R.id.ll_option);

        // recyclerView
        mRvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MyAdapter();
        mRvContent.setAdapter(mAdapter);

        // listener
        mTvSelecteedAll.setOnClickListener(this);
        mTvDelete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 全选
            case R.id.tv_selecteed_all:
                if (mDataList == null) break;
                // Toggles by count: a partial selection becomes full (2 of 5 selected gives all
                // 5), and a full one is cleared (5 of 5 gives none). An empty list counts as full,
                // so it is cleared and the label reset.
                if (mSelectDatas.size() != mDataList.size()) {
                    mSelectDatas.clear();
                    mSelectDatas.addAll(mDataList);
                    mTvSelecteedAll.setText("全不选");
                } else {
                    mSelectDatas.clear();
                    mTvSelecteedAll.setText("全选");
                }
                mAdapter.notifyDataSetChanged();
                break;
            // 删除
            case R.id.tv_delete:
                showDeleteDialog();
                break;
        }
    }

    private void getMsgList() {
        mType = getArguments().getInt("type");
        GetMsgRequest request = new GetMsgRequest();
        request.uid = MyApplication.getInstance().getUserId_2();
        request.type = String.valueOf(mType);
        // The parsed response arrives in onRequestSuccessful as a list of MsgModel.
        sendRequest(request, MsgModel.class);
    }

    private void showDeleteDialog() {
        final CommonDialog dialog = new CommonDialog(getContext());
        dialog.setMsg("您确定删除这些消息吗？");
        dialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteMsg();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void deleteMsg() {
        // Joins the selected ids with commas and no trailing comma, e.g. ids 7, 9 and 12 give
        // "7,9,12".
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < mSelectDatas.size(); i++) {
            buffer.append(mSelectDatas.get(i).id);
            if (i < mSelectDatas.size() - 1){
                buffer.append(",");
            }
        }
        DeleteMsgRequest request = new DeleteMsgRequest();
        request.id = buffer.toString();
        // The local list is only changed once the server reports success.
        sendRequest(request, null);
    }


    @Override
    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
        if (request instanceof GetMsgRequest) {
            // Unchecked cast of the response content to the message list.
            mDataList = (List<MsgModel>) response.getContent();
            if (mDataList.size() > 0) {
                mRootView.findViewById(R.id.v_empty).setVisibility(View.GONE);
            } else {
                mRootView.findViewById(R.id.v_empty).setVisibility(View.VISIBLE);
            }
            mAdapter.notifyDataSetChanged();
        }

        if (request instanceof DeleteMsgRequest) {
            for (int i = 0; i < mSelectDatas.size(); i++) {
                // remove(Object) matches by equals, and the selected items came from this list.
                mDataList.remove(mSelectDatas.get(i));
            }
            mSelectDatas.clear();
            // Only shows the empty view, since a deletion can never add rows back.
            if (mDataList != null && mDataList.isEmpty()) {
                mRootView.findViewById(R.id.v_empty).setVisibility(View.VISIBLE);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_my_task;
    }

    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {

        /**
         * Formats as month-day hour:minute in the device's default time zone.
         */
        SimpleDateFormat mSdf = new SimpleDateFormat("MM-dd HH:mm");

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            final MsgModel msg = mDataList.get(position);
            if (mType == 0) {
                holder.tvTitle.setText("系统消息");
            } else {
                holder.tvTitle.setText(msg.title);
            }

            if (mIsDeleteModel) {
                holder.tvSelecter.setVisibility(View.VISIBLE);
                // Selection state is recomputed on every bind because holders are recycled between
                // rows.
                if (mSelectDatas.contains(msg)) {
                    holder.tvSelecter.setSelected(true);
                } else {
                    holder.tvSelecter.setSelected(false);
                }
            } else {
                holder.tvSelecter.setVisibility(View.GONE);
            }

            try {
                // create_time is read as seconds since the epoch and multiplied by 1000 for
                // milliseconds, e.g. "1500000000" becomes 1500000000000. A non-numeric value is
                // only logged, and the view keeps whatever text it had.
                holder.tvTime.setText(mSdf.format(new Date(Long.valueOf(msg.create_time) * 1000)));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            holder.tvContent.setText(msg.content);

            // Normalises null to "" so the string switches and the equals call below do not throw.
            if (msg.status == null)
                msg.status = "";

            String option = "";
            // Only status "3" gets an option label.
            switch (msg.status) {
                case "3":
                    option = "领取奖励";
                    break;
            }

            // Text is cleared as well as hidden so a recycled holder never shows a stale label.
            if (option.isEmpty()) {
                holder.tvOption.setText("");
                holder.tvOption.setVisibility(View.GONE);
            } else {
                SpannableString spanStr = new SpannableString(option);
                spanStr.setSpan(new UnderlineSpan(), 0, option.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tvOption.setVisibility(View.VISIBLE);
                holder.tvOption.setText(spanStr);
            }

            // Set on every row, but it only acts for status "3", the one case where the label is
            // visible.
            holder.tvOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (msg.status) {
                        case "3":
                            Intent intent = new Intent(getContext(), PrizeActivity.class);
                            intent.putExtra("task_id", msg.rid);
                            intent.putExtra("execute_id", msg.rrid);
                            startActivity(intent);
                            break;
                    }
                }
            });

            if (mType != 0) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In delete mode a tap toggles selection and updates just this holder's
                        // indicator without rebinding the list.
                        if (mIsDeleteModel) {

                            if (mSelectDatas.contains(msg)) {
                                mSelectDatas.remove(msg);
                                holder.tvSelecter.setSelected(false);
                            } else {
                                mSelectDatas.add(msg);
                                holder.tvSelecter.setSelected(true);
                            }
                            return;
                        }


                        // Status "10" opens commission details on tab 1; any other status opens
                        // the task detail for rid.
                        if (msg.status.equals("10")) {
                            Intent intent = new Intent(getContext(), CommissionDetailActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("show_tab", 1);
                            startActivity(intent);
                            return;
                        }

                        Intent i = new Intent(getContext(), TaskDetailActivity.class);
                        i.putExtra("task_id", msg.rid);
                        startActivity(i);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Zero rows before the first fetch completes.
            if (mDataList == null) {
                return 0;
            }
            return mDataList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView tvSelecter;
            public TextView tvTitle;
            public TextView tvTime;
            public TextView tvContent;
            public TextView tvOption;

            public MyViewHolder(View itemView) {
                super(itemView);
                tvSelecter = (TextView) itemView.findViewById(R.id.tv_selecter);
                tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
                tvTime = (TextView) itemView.findViewById(R.id.tv_time);
                tvContent = (TextView) itemView.findViewById(R.id.tv_content);
                tvOption = (TextView) itemView.findViewById(R.id.tv_option);
            }
        }
    }
}
