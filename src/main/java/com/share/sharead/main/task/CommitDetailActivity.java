/*
 * Shows one submitted execution of a task. onCreate reads the task id, execution id and overdue
 * flag from the launching intent and calls getDetail; onRequestSuccessful stores the returned
 * model in mDetailInfo and fills the views through setViewData. Both adapters and onClick read
 * mDetailInfo, so they depend on the detail response having arrived. The model's type picks the
 * action button: "3" opens PrizeActivity, while "4" sends a re-execute request. On success that
 * request broadcasts a status change, opens CommitTaskActivity with the new execution id and photo
 * count, and closes this screen. A receiver for the same action refetches the detail whenever the
 * broadcast is sent.
 */
package com.share.sharead.main.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.common.ImagePreviewHelper;
import com.share.sharead.common.PrizeActivity;
import com.share.sharead.model.CommitDetailModel;
import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.BaseResponse;
import com.share.sharead.net.request.GetCommitDetailRequest;
import com.share.sharead.net.request.ReExecuteTaskRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class CommitDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys for callers. TASK_ID and EXECUTE_ID are required, and IS_OVERDUE defaults
     * to false when absent.
     */
    public static final String TASK_ID = "task_id";
    public static final String EXECUTE_ID = "execute_id";
    public static final String IS_OVERDUE = "is_overdue";

    private String mTaskId;
    private String mExecuteId;
    /**
     * When true, a type "4" detail hides the re-apply button.
     */
    private boolean mIsOverdue;

    private TextView mTvLeft;
    private TextView mTvTitle;
    private TextView mTvRight;
    private TextView mTvStatus;
    private TextView mTvPhotoCount;
    private RecyclerView mRvPhoto;
    private RecyclerView mRvTag;
    private TextView mTvRemark;
    private Button mBtnOption;

    /**
     * Latest detail from the server. It is null until the first GetCommitDetailRequest succeeds
     * and is replaced on each refetch.
     */
    private CommitDetailModel mDetailInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTaskId = getIntent().getStringExtra(TASK_ID);
        mExecuteId = getIntent().getStringExtra(EXECUTE_ID);
        mIsOverdue = getIntent().getBooleanExtra(IS_OVERDUE, false);

        // Both ids are needed to build the requests. Without either one the activity closes before
        // any layout, request or receiver registration, and onDestroy relies on that.
        if (TextUtils.isEmpty(mTaskId) || TextUtils.isEmpty(mExecuteId)) {
            finish();
            return;
        }

        setContentView(R.layout.activity_commit_detail);
        initView();
        getDetail();

        // Registered after the early-finish check, so that path never registers it. The broadcast
        // this screen sends after a re-execute also arrives here.
        registerReceiver(mTaskChangeReceiver, new IntentFilter("com.share.sharead.ACTION_TASK_STATUS_CHANGE"));
    }

    private void initView() {
        mTvLeft = (TextView) findViewById(R.id.tv_left);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mTvStatus = (TextView) findViewById(R.id.tv_status);
        mTvPhotoCount = (TextView) findViewById(R.id.tv_photo_count);
        mRvPhoto = (RecyclerView) findViewById(R.id.rv_photo);
        mRvTag = (RecyclerView) findViewById(R.id.rv_tag);
        mTvRemark = (TextView) findViewById(R.id.tv_remark);
        mBtnOption = (Button) findViewById(R.id.btn_option);

        mTvTitle.setText("提交详情");

        // 设置 recyclerView 的列数，和不滑动
        mRvPhoto.setLayoutManager(new GridLayoutManager(this,4) {
            // Turning off vertical scrolling keeps the grid from scrolling on its own, leaving
            // scrolling to the surrounding layout. Photos use four columns and tags two.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRvTag.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });


        mTvLeft.setOnClickListener(this);
        mBtnOption.setOnClickListener(this);
    }

    /**
     * Binds every view from mDetailInfo, so it must run after mDetailInfo is set. It creates new
     * adapters on each call, which is how a refetch refreshes both lists.
     */
    private void setViewData() {

        // set photo count
        mTvPhotoCount.setText(String.format(getResources().getString(R.string.str_main_task_photo_count),
                mDetailInfo.num));

        // Hidden first so that types other than "3" and "4" show no button. This also clears the
        // previous button when a refetch changes the type.
        mBtnOption.setVisibility(View.GONE);
        switch (mDetailInfo.type) {
            case "3":
                // 领取奖励
                mBtnOption.setVisibility(View.VISIBLE);
                mBtnOption.setText("领取奖励");
                break;
            case "4":
                // 重新申请
                mBtnOption.setVisibility(View.VISIBLE);
                mBtnOption.setText("重新申请");
                // An overdue execution cannot be re-applied, so the button is hidden again right
                // after being shown.
                if (mIsOverdue) {
                    mBtnOption.setVisibility(View.GONE);
                }

                break;
        }

        // set photos
        mRvPhoto.setAdapter(new PictureAdapter());

        // set tags
        mRvTag.setAdapter(new TaskTagAdapter());

        // remark
        mTvRemark.setText(mDetailInfo.remarks);

        // status
        String[] taskStatus = getResources().getStringArray(R.array.my_task_status);
        try {
            // The type string is used as the index into the status array; for example, type "4"
            // shows the fifth entry. A non-numeric type leaves the status text as it was.
            mTvStatus.setText(taskStatus[Integer.valueOf(mDetailInfo.type)]);
        }catch (NumberFormatException e) {

        }

    }

    /**
     * Refetches the detail on each status-change broadcast so this screen reflects the new state.
     */
    BroadcastReceiver mTaskChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getDetail();
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.btn_option:
                // Dispatches on the same type values that setViewData used to label and show the
                // button.
                switch (mDetailInfo.type) {
                    case "3":
                        // 领取奖励
                        Intent intent = new Intent(this, PrizeActivity.class);
                        // PrizeActivity receives the ids under literal keys that equal this
                        // class's own constants.
                        intent.putExtra("task_id", mTaskId);
                        intent.putExtra("execute_id", mExecuteId);
                        startActivity(intent);
                        break;
                    case "4":
                        // 重新申请
                        reExecuteTesk();
                        break;
                }

                break;
        }
    }

    /**
     * Queries by execution id (rrid) and current user id. The result comes back to
     * onRequestSuccessful as a CommitDetailModel.
     */
    public void getDetail() {
        GetCommitDetailRequest request = new GetCommitDetailRequest();
        request.uid = MyApplication.getInstance().getUserId_2();
        request.rrid = mExecuteId;

        sendRequest(request, CommitDetailModel.class);
    }

    public void reExecuteTesk() {
        ReExecuteTaskRequest request = new ReExecuteTaskRequest();
        request.id = mExecuteId;

        // No model class is given. onRequestSuccessful reads this response's content as a
        // JSONObject.
        sendRequest(request, null);
    }

    @Override
    public void onRequestSuccessful(BaseRequest requestId, BaseResponse response) {
        // Both requests share this callback, so the request type decides the branch.
        if (requestId instanceof GetCommitDetailRequest) {
            mDetailInfo = (CommitDetailModel) response.getContent();
            setViewData();
        }

        if (requestId instanceof ReExecuteTaskRequest) {
            // 广播
            Intent broadcast = new Intent();
            // Notifies listeners, this activity's own receiver included, that the task status
            // changed.
            broadcast.setAction("com.share.sharead.ACTION_TASK_STATUS_CHANGE");
            sendBroadcast(broadcast);
            // 重新申请成功，跳转到 提交界面
            Intent intent = new Intent(this, CommitTaskActivity.class);
            intent.putExtra(CommitTaskActivity.TASK_ID, mTaskId);
            try {
                JSONObject jsonObject = (JSONObject) response.getContent();
                // The response's "content" key holds the new execution id and "img_num" the
                // required photo count, both read as strings. If either key is missing,
                // CommitTaskActivity is not started, but this screen still finishes.
                String executeId = jsonObject.getString("content");
                String photoNum = jsonObject.getString("img_num");
                intent.putExtra(CommitTaskActivity.EXECUTE_ID, executeId);
                intent.putExtra(CommitTaskActivity.PHOTO_NUM, photoNum);
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // finish
            finish();
        }
    }

    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // the receiver is only registered when both ids were present
        if (!TextUtils.isEmpty(mTaskId) && !TextUtils.isEmpty(mExecuteId)) {
            unregisterReceiver(mTaskChangeReceiver);
        }
    }

    /**
     * Read-only grid of the submitted photos. Each cell shows a pass mark when that photo's type
     * is "3", and tapping it previews the whole list starting at the tapped photo.
     */
    private class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.PictureViewHolder> {


        @Override
        public PictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_photo,
                    parent, false);
            return new PictureViewHolder(v);
        }

        @Override
        public void onBindViewHolder(PictureViewHolder holder, final int position) {
            // 显示照片
            Glide.with(CommitDetailActivity.this).load(mDetailInfo.img.get(position).photo)
                    .into(holder.ivPhoto);

            if (mDetailInfo.img.get(position).type.equals("3")) {
                holder.ivPass.setVisibility(View.VISIBLE);
            } else {
                holder.ivPass.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImagePreviewHelper helper = new ImagePreviewHelper(CommitDetailActivity.this);
                    helper.showImages(mDetailInfo.img, position);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null photo list gives an empty grid.
            return mDetailInfo.img == null ? 0 : mDetailInfo.img.size();
        }

        public class PictureViewHolder extends RecyclerView.ViewHolder {

            public TextView tvTake;
            public ImageView ivPhoto;
            public TextView tvClear;
            public ImageView ivPass;

            public PictureViewHolder(View itemView) {
                super(itemView);

                tvTake = (TextView) itemView.findViewById(R.id.tv_take);
                ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
                tvClear = (TextView) itemView.findViewById(R.id.tv_clear);
                ivPass = (ImageView) itemView.findViewById(R.id.iv_pass);

                // The cell layout is shared with the editable grid in CommitTaskActivity, so its
                // take and clear controls are hidden here.
                tvTake.setVisibility(View.GONE);
                tvClear.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Lists the recommend_label strings, two per row, with no selection.
     */
    private class TaskTagAdapter extends RecyclerView.Adapter<TaskTagAdapter.TagViewHolder> {

        @Override
        public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_commit_task_tag,
                    parent, false);
            return new TagViewHolder(v);
        }

        @Override
        public void onBindViewHolder(TagViewHolder holder, int position) {

            // set name
            holder.tvName.setText(mDetailInfo.recommend_label.get(position));
        }

        @Override
        public int getItemCount() {
            return mDetailInfo.recommend_label.size();
        }

        public class TagViewHolder extends RecyclerView.ViewHolder {

            public TextView tvName;

            public TagViewHolder(View itemView) {
                super(itemView);

                tvName = (TextView) itemView.findViewById(R.id.tv_name);
            }
        }
    }
}
