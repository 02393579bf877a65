/*
 * Lists the user's tasks of one type, given by the "type" argument, and lets each row continue the
 * task, apply again, claim a reward or open the task's detail. A load starts from onSelected,
 * which sends a GetMyTaskRequest. onRequestSuccessful stores the returned list, toggles the empty
 * view and redraws the adapter. For types 0 and 1 a Handler then ticks once a second and counts
 * elapsed seconds in mTimeKeeping, which onBindViewHolder subtracts from each row's countdown.
 * Applying again sends a ReExecuteTaskRequest, and its reply reloads the list and opens the submit
 * screen.
 */
package com.share.sharead.main.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.base.BaseFragment;
import com.share.sharead.common.PrizeActivity;
import com.share.sharead.main.task.CommitTaskActivity;
import com.share.sharead.main.task.TaskDetailActivity;
import com.share.sharead.model.MyTaskModel;
import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.BaseResponse;
import com.share.sharead.net.request.GetMyTaskRequest;
import com.share.sharead.net.request.ReExecuteTaskRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的任务
 */

public class MyTaskFragment extends BaseFragment {
    private RecyclerView mRvTask;
    private MyAdapter mAdapter;
    private int mType;
    private List<MyTaskModel> mTaskList;
    /**
     * Seconds elapsed since the last list load. It is reset to 0 on each load of type 0 or 1, and
     * each handler tick adds one.
     */
    private int mTimeKeeping = 0;

    public static MyTaskFragment getInstance(int type) {
        MyTaskFragment fragment = new MyTaskFragment();
        Bundle bundle = new Bundle();
        // The type is kept in the arguments so it stays with the fragment if the fragment is
        // recreated. getTask reads it again on every load.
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
        // Without a context the fragment is not attached yet, so the load is skipped. The activity
        // can call this before the fragment is attached.
        if (getContext() != null) {
            getTask();
        }
    }

    @Override
    public void initView() {
        mRvTask = (RecyclerView) mRootView.findViewById(R.id.rv_task);
        mRvTask.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MyAdapter();
        mRvTask.setAdapter(mAdapter);
    }

    private void getTask() {
        // mType is refreshed here because onRequestSuccessful uses it to decide whether to start
        // the tick.
        mType = getArguments().getInt("type");

        GetMyTaskRequest request = new GetMyTaskRequest();
        request.uid = MyApplication.getInstance().getUserId_2();
        request.type = mType;
        sendRequest(request, MyTaskModel.class);
    }

    /**
     * 重新申请任务
     */
    private void reExecute(String eid, String taskId) {
        ReExecuteTaskRequest request = new ReExecuteTaskRequest();
        request.id = eid;
        request.taskId = taskId;
        // The reply is handled in the ReExecuteTaskRequest branch of onRequestSuccessful.
        sendRequest(request, null);
    }

    @Override
    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
        if (request instanceof GetMyTaskRequest) {
            // For list types 0 and 1 the tick restarts from zero. Pending ticks are removed first
            // so that two chains never run at once, then the first tick is queued one second out.
            if (mType == 0 || mType == 1) {
                mTimeKeeping = 0;
                mHandler.removeCallbacksAndMessages(null);
                mHandler.sendEmptyMessageDelayed(0, 1000);
            }

            // The content is cast to the list type requested in getTask. An empty list shows the
            // v_empty view, and a non-empty one hides it.
            mTaskList = (List<MyTaskModel>) response.getContent();
            if (mTaskList.size() > 0) {
                mRootView.findViewById(R.id.v_empty).setVisibility(View.GONE);
            } else {
                mRootView.findViewById(R.id.v_empty).setVisibility(View.VISIBLE);
            }
            mAdapter.notifyDataSetChanged();
        }
        if (request instanceof ReExecuteTaskRequest) {
            // The list is reloaded so that the task's new status is shown when the user comes
            // back.
            getTask();
            Intent intent = new Intent(getContext(), CommitTaskActivity.class);
            intent.putExtra("task_id", ((ReExecuteTaskRequest) request).taskId);
            JSONObject content = null;
            try {
                // The reply holds the new execute id under "content" and the photo count under
                // "img_num". If either key is missing, getString throws and the submit screen is
                // not opened.
                content = (JSONObject) response.getContent();
                String execute_id = content.getString("content");
                String photo_num = content.getString("img_num");
                intent.putExtra("execute_id", execute_id);
                intent.putExtra("photo_num", photo_num);
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the one-second tick, which otherwise keeps reposting itself and holds on to this
        // fragment.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The next tick is queued before the work is done, so the chain keeps running once a
            // second until removeCallbacksAndMessages clears it.
            sendEmptyMessageDelayed(0, 1000);
            mTimeKeeping++;

            if (mAdapter != null) {
                // A full redraw recomputes every countdown row from mTimeKeeping.
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_task, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // task is final so the click listeners below act on the row bound now. The listeners
            // are replaced on each bind.
            final MyTaskModel task = mTaskList.get(position);

            Glide.with(getContext()).load(task.thumbnail).into(holder.ivCover);
            holder.tvTitle.setText(task.name);

            // dtype "1" rows get one icon and dtype "2" rows another. Other values set no icon
            // here.
            if (task.dtype.equals("1")) {
                holder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_rw_jbrw, 0, 0, 0);
            } else if (task.dtype.equals("2")) {
                holder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_rw_zsrw, 0, 0, 0);
            }

            // Holders are recycled, so all three tags are hidden first and then shown one by one.
            // The first tag also needs non-empty text, while the second and third only need to
            // exist in the array.
            holder.tvTag1.setVisibility(View.GONE);
            holder.tvTag2.setVisibility(View.GONE);
            holder.tvTag3.setVisibility(View.GONE);
            if (task.label.length > 0 && !TextUtils.isEmpty(task.label[0])) {
                holder.tvTag1.setVisibility(View.VISIBLE);
                holder.tvTag1.setText(task.label[0]);
            }
            if (task.label.length > 1) {
                holder.tvTag2.setVisibility(View.VISIBLE);
                holder.tvTag2.setText(task.label[1]);
            }
            if (task.label.length > 2) {
                holder.tvTag3.setVisibility(View.VISIBLE);
                holder.tvTag3.setText(task.label[2]);
            }

            // Resets the countdown text and the option's visibility and enabled state, which a
            // recycled holder may carry over from a row with another status.
            holder.tvCountDown.setText("");
            holder.tvOption.setVisibility(View.VISIBLE);
            holder.tvOption.setEnabled(true);

            switch (task.type) {
                case "1":
                    holder.tvStatus.setText("剩余时间：");
                    long remainingTime = 0;
                    try {
                        // count_down holds the seconds left at load time. Text that cannot be
                        // parsed leaves the value at 0.
                        remainingTime = Long.valueOf(task.count_down); //剩余领取时间
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // Example: count_down "3725" after 5 ticks gives 3720, shown as 1:2:0
                    // (3720/3600 = 1, 3720%3600/60 = 2, 3720%60 = 0). The fields are not
                    // zero-padded. Once the value goes below zero, the list is requested again and
                    // 0 is shown. That reload resets mTimeKeeping for types 0 and 1.
                    remainingTime = remainingTime - mTimeKeeping;
                    if (remainingTime < 0) {
                        getTask();
                        remainingTime = 0;
                    }
                    holder.tvCountDown.setText(remainingTime / 3600 + ":" + remainingTime % 3600 / 60 + ":" + remainingTime % 60);
                    holder.tvOption.setText("继续任务");
                    break;
                case "4": //已拒绝
                    holder.tvStatus.setText("已拒绝");
                    holder.tvOption.setText("重新申请");
                    try {
                        // end_time is compared with the current time in seconds. If the end time
                        // has been reached, the apply-again option becomes a disabled expired
                        // label.
                        if(Long.valueOf(task.end_time)<=System.currentTimeMillis()/1000){
                            holder.tvOption.setVisibility(View.VISIBLE);
                            holder.tvOption.setText("已过期");
                            holder.tvOption.setEnabled(false);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    break;
                case "2": //审核中
                    holder.tvStatus.setText("审核中");
                    holder.tvOption.setVisibility(View.GONE);
                    break;
                case "3":
                    holder.tvStatus.setText("已通过");
                    holder.tvOption.setText("领取奖励");
                    break;
                case "5":
                    holder.tvStatus.setText("已放弃");
                    holder.tvOption.setVisibility(View.GONE);
                    try {
                        // The same seconds comparison as for rejected tasks, but here only the
                        // status text changes to expired.
                        if(Long.valueOf(task.end_time)<=System.currentTimeMillis()/1000){
                            holder.tvStatus.setText("已过期");
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    break;
                case "6":
                    holder.tvStatus.setText("已领奖");
                    holder.tvOption.setVisibility(View.GONE);
                    break;
            }
            holder.tvOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only types 1, 3 and 4 have an action. The other types match no case, and the
                    // click does nothing.
                    switch (task.type) {
                        case "1": //继续任务
                            Intent intent = new Intent(getContext(), CommitTaskActivity.class);
                            intent.putExtra("task_id", task.rid);
                            intent.putExtra("execute_id",task.id);
                            intent.putExtra("photo_num",task.img_num);
                            startActivityForResult(intent, 101);
                            break;
                        case "3": //领奖
                            Intent intent1 = new Intent(getContext(), PrizeActivity.class);
                            intent1.putExtra("task_id", task.rid);
                            intent1.putExtra("execute_id", task.id);
                            startActivity(intent1);
                            break;
                        case "4": //重新申请
                            // Passes the execution id and the task's rid. The reply then opens the
                            // submit screen from onRequestSuccessful.
                            reExecute(task.id, task.rid);
                            break;
                    }
                }
            });

            // dtype "1" shows a single coin amount taken from max_price. Any other dtype shows a
            // diamond range from min_price to max_price.
            if (task.dtype.equals("1")) {
                holder.tvMoney.setText("金币" + task.max_price);
            } else {
                holder.tvMoney.setText("钻石" + task.min_price + "-" + task.max_price);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on the rest of the row opens the task detail for the row's rid.
                    Intent intent = new Intent(getContext(), TaskDetailActivity.class);
                    intent.putExtra("task_id", task.rid);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // There are no rows before the first successful load.
            if (mTaskList == null) {
                return 0;
            }
            return mTaskList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView ivCover;
            public TextView tvTitle;
            public TextView tvTag1;
            public TextView tvTag2;
            public TextView tvTag3;
            public TextView tvMoney;
            public View line;
            public TextView tvStatus;
            public TextView tvCountDown;
            public TextView tvOption;

            public MyViewHolder(View itemView) {
                super(itemView);
                ivCover = (ImageView) itemView.findViewById(R.id.iv_cover);
                tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
                tvTag1 = (TextView) itemView.findViewById(R.id.tv_tag1);
                tvTag2 = (TextView) itemView.findViewById(R.id.tv_tag2);
                tvTag3 = (TextView) itemView.findViewById(R.id.tv_tag3);
                tvMoney = (TextView) itemView.findViewById(R.id.tv_money);
                line = itemView.findViewById(R.id.line);
                tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
                tvCountDown = (TextView) itemView.findViewById(R.id.tv_count_down);
                tvOption = (TextView) itemView.findViewById(R.id.tv_option);
            }
        }
    }
}
