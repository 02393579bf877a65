/*
 * Binds a list of TaskModel rows into a RecyclerView and works in two modes switched by
 * setViewType. In normal mode a row tap opens a task detail screen chosen by tgenre. In delete
 * mode each row shows a check mark, a tap toggles the task in mSelectedTaskLists, and selectedAll
 * fills or empties that list in one step. OnAllSelectedListener hears when taps make the selection
 * full or empty, and getSelectedTaskLists hands the selection to the host. Each bind sets the
 * icon, tags, status badge and price text from the task's type, label, status and max_num fields.
 */
package com.share.sharead.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.share.sharead.R;
import com.share.sharead.main.task.TaskDetailActivity;
import com.share.sharead.main.task.TaskDetailShareActivity;
import com.share.sharead.model.TaskModel;

import java.util.ArrayList;
import java.util.List;

public class TaskListRvAdapter extends RecyclerView.Adapter<TaskListRvAdapter.TaskViewHolder> {

    private Context mContext;
    private List<TaskModel> mTaskLists;
    private List<TaskModel> mSelectedTaskLists;
    /**
     * Off by default; while it is off, selectedAll does nothing and taps open detail screens.
     */
    private boolean mIsDeleteStatus = false;
    private OnAllSelectedListener mListener;
    /**
     * Chooses the detail screen in normal mode: "1" and "3" open TaskDetailActivity, "2" opens
     * TaskDetailShareActivity, and any other value makes taps do nothing. Set through getTgenre.
     */
    public String tgenre = "1";

    public void setOnAllSelectedListener(OnAllSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Both constructors create mSelectedTaskLists. Selection and delete-mode calls rely on it.
     */
    public TaskListRvAdapter(Context context) {
        mContext = context;
        mSelectedTaskLists = new ArrayList<>();
    }

    public TaskListRvAdapter(Context context, List<TaskModel> taskLists) {
        mContext = context;
        mTaskLists = taskLists;
        mSelectedTaskLists = new ArrayList<>();
    }

    /**
     * Stores the given list itself rather than a copy and keeps the current selection, so tasks no
     * longer in the list can stay selected.
     */
    public void initData(List<TaskModel> taskLists) {
        mTaskLists = taskLists;
        notifyDataSetChanged();
    }

    /**
     * Does not clear the selection, so re-entering delete mode shows the earlier checks.
     */
    public void setViewType(boolean isDelete) {
        mIsDeleteStatus = isDelete;
        notifyDataSetChanged();
    }

    /**
     * Does not notify OnAllSelectedListener. Selecting all copies every task from mTaskLists and
     * replaces any earlier selection.
     */
    public void selectedAll(boolean selected) {
        if (!mIsDeleteStatus)
            return;
        if (selected) {
            mSelectedTaskLists.clear();
            mSelectedTaskLists.addAll(mTaskLists);
        } else {
            mSelectedTaskLists.clear();
        }

        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so later taps and selectedAll calls change what the caller holds.
     */
    public List<TaskModel> getSelectedTaskLists() {
        return mSelectedTaskLists;
    }

    @Override
    public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TaskViewHolder holder = new TaskViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_main_task, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final TaskViewHolder holder, int position) {
        final TaskModel task = mTaskLists.get(position);

        if (mIsDeleteStatus) {
            holder.tvCheck.setVisibility(View.VISIBLE);
            // Membership uses TaskModel.equals through List.contains, as do the remove and add in
            // the click handler.
            if (mSelectedTaskLists.contains(task)) {
                holder.tvCheck.setSelected(true);
            } else {
                holder.tvCheck.setSelected(false);
            }
        } else {
            holder.tvCheck.setVisibility(View.GONE);
        }

        Glide.with(mContext).load(task.thumbnail).into(holder.ivCover);

        // type must be non-null. "1" and "2" get their own title icon and anything else clears it,
        // which matters because holders are reused.
        if (task.type.equals("1")) {
            holder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_rw_jbrw, 0, 0, 0);
        } else if (task.type.equals("2")) {
            holder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_rw_zsrw, 0, 0, 0);
        } else {
            holder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        holder.tvTitle.setText(task.name);
        // All tags are hidden first so a reused row does not keep tags from its last task.
        holder.tvTag1.setVisibility(View.GONE);
        holder.tvTag2.setVisibility(View.GONE);
        holder.tvTag3.setVisibility(View.GONE);
        // label must be non-null. Only the first label is filtered for being empty or the text
        // "null"; the second and third show whenever present, even if empty. Example: label {"",
        // "A"} hides tag1 and shows "A" in tag2.
        if (task.label.length > 0 && !TextUtils.isEmpty(task.label[0]) && !task.label[0].equals("null")) {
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

        // Status values other than -1, 0 and 1 change none of the badge, colours or alpha, so a
        // reused row keeps what its previous task set.
        switch (task.status) {
            case -1:
                holder.taskType.setVisibility(View.VISIBLE);
                holder.taskType.setImageResource(R.drawable.ic_completed);
                holder.tvTitle.setTextColor(Color.parseColor("#444444"));
                holder.tvStatus.setTextColor(Color.parseColor("#444444"));
                // Half alpha fades the whole finished row; the other cases restore 1 so a reused
                // row is not left faded.
                holder.itemView.setAlpha(0.5f);
                break;
            case 1:
                holder.taskType.setVisibility(View.VISIBLE);
                holder.taskType.setImageResource(R.drawable.ic_ongoing);
                holder.tvTitle.setTextColor(Color.parseColor("#FB7045"));
                holder.tvStatus.setTextColor(Color.parseColor("#FB7045"));
                holder.itemView.setAlpha(1f);
                break;
            case 0:
                holder.tvStatus.setText("");
                holder.tvTitle.setTextColor(Color.parseColor("#444444"));
                holder.itemView.setAlpha(1f);

                // With status 0 the badge follows max_num. "0" shows completed and a positive
                // number shows ongoing. Empty, null or negative values leave taskType as it was,
                // and non-numeric text makes parseInt throw NumberFormatException.
                if ("0".equals(task.getMax_num())) {
                    holder.taskType.setVisibility(View.VISIBLE);
                    holder.taskType.setImageResource(R.drawable.ic_completed);

                } else {
                    if (!TextUtils.isEmpty(task.getMax_num())) {
                        int max_num = Integer.parseInt(task.getMax_num());
                        if (max_num > 0) {
                            holder.taskType.setVisibility(View.VISIBLE);
                            holder.taskType.setImageResource(R.drawable.ic_ongoing);
                        }
                    }

                }

                break;
        }
        // Price text follows type: "1" shows max_price alone, "2" shows a range, and any other
        // type shows the coupon amount and threshold. Example: type "2" with min 5 and max 20
        // gives 钻石5-20.
        if (task.type.equals("1")) {
            holder.tvMoney.setText("金币" + task.max_price);
        } else if (task.type.equals("2")) {
            holder.tvMoney.setText("钻石" + task.min_price + "-" + task.max_price);
        } else {
            holder.tvMoney.setText("优惠卷：优惠" + task.couponsmoney + "元，满" + task.couponsquota + "元可用");
        }



        // A new listener is set on every bind so that it captures this row's task and holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsDeleteStatus) {
                    if (mSelectedTaskLists.contains(task)) {
                        mSelectedTaskLists.remove(task);
                        holder.tvCheck.setSelected(false);
                        // Removing the last selected task reports false; removals that leave other
                        // tasks selected report nothing.
                        if (mSelectedTaskLists.size() == 0) {
                            if (mListener != null)
                                mListener.OnAllSelected(false);
                        }
                    } else {
                        mSelectedTaskLists.add(task);
                        holder.tvCheck.setSelected(true);
                        // Reports true when the selection size reaches getItemCount, for example
                        // when the third of three rows is selected.
                        if (mSelectedTaskLists.size() == getItemCount() && mListener != null) {
                            mListener.OnAllSelected(true);
                        }
                    }
                }else{

                    if ("1".equals(tgenre)) {
                        Intent intent = new Intent(mContext, TaskDetailActivity.class);
                        intent.putExtra("task_id", task.id);
                        mContext.startActivity(intent);
                    } else if ("2".equals(tgenre)) {
                        Intent intent = new Intent(mContext, TaskDetailShareActivity.class);
                        intent.putExtra("task_id", task.id);
                        mContext.startActivity(intent);
                    } else if ("3".equals(tgenre)) {
                        Intent intent = new Intent(mContext, TaskDetailActivity.class);
                        intent.putExtra("task_id", task.id);
                        mContext.startActivity(intent);
                    }

                }
            }
        });

    }


    /**
     * Sets tgenre for later taps. Rows read it at tap time, so already bound rows need no rebind.
     */
    public void getTgenre(String tgenre) {
        this.tgenre = tgenre;

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty; the one-argument constructor leaves it null until initData
        // is called.
        return mTaskLists == null ? 0 : mTaskLists.size();
    }

    public interface OnAllSelectedListener {
        void OnAllSelected(boolean isAllSelected);
    }

    /**
     * Looks up every child view once per inflated row so binding avoids repeated findViewById
     * calls.
     */
    class TaskViewHolder extends RecyclerView.ViewHolder {
        public TextView tvCheck;
        public ImageView ivCover;
        public TextView tvTitle;
        public TextView tvTag1;
        public TextView tvTag2;
        public TextView tvTag3;
        public TextView tvStatus;
        public TextView tvMoney;
        public ImageView taskType;

        public TaskViewHolder(View itemView) {
            super(itemView);
            tvCheck = (TextView) itemView.findViewById(R.id.tv_check);
            ivCover = (ImageView) itemView.findViewById(R.id.iv_cover);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvTag1 = (TextView) itemView.findViewById(R.id.tv_tag1);
            tvTag2 = (TextView) itemView.findViewById(R.id.tv_tag2);
            tvTag3 = (TextView) itemView.findViewById(R.id.tv_tag3);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            tvMoney = (TextView) itemView.findViewById(R.id.tv_money);
            taskType = (ImageView) itemView.findViewById(R.id.task_type);
        }
    }
}
