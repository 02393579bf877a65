/*
 * Shows the user's collected tasks and lets them be deleted in bulk. onCreate builds the views and
 * requests the list. onRequestSuccessful hands the parsed tasks to TaskListRvAdapter. Tapping
 * tv_right toggles a delete mode that shows the option bar and switches the adapter's row type. In
 * that mode, "select all" and "delete" act on the adapter's selection. A successful
 * CancelCollectTaskRequest triggers a fresh GetMyCollectRequest, so the list on screen always
 * comes from the server rather than being edited locally.
 */
package com.share.sharead.main.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.common.TaskListRvAdapter;
import com.share.sharead.model.TaskModel;
import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.BaseResponse;
import com.share.sharead.net.request.CancelCollectTaskRequest;
import com.share.sharead.net.request.GetMyCollectRequest;
import com.share.sharead.net.response.GetMyCollectHelper;

import java.util.List;

import org.json.JSONObject;

public class MyCollectActivity extends BaseActivity implements View.OnClickListener,
        TaskListRvAdapter.OnAllSelectedListener {

    private TextView mTvLeft;
    private TextView mTvTitle;
    private TextView mTvRight;
    private RecyclerView mRvCollect;
    private TextView mTvSelecteedAll;
    private TextView mTvDelete;
    /**
     * Holds the last parsed server list; it is replaced on every successful fetch.
     */
    private List<TaskModel> mCollectTasks;
    private TaskListRvAdapter mAdapter;
    private LinearLayout mLlOption;
    /**
     * True while the option bar is visible and rows are in selection mode; only tv_right flips it.
     */
    private boolean mIsDeleteStatus = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        initView();
        getTaskList();
    }

    //初始化控件
    private void initView() {
        mTvLeft = (TextView) findViewById(R.id.tv_left);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);

        mRvCollect = (RecyclerView) findViewById(R.id.rv_collect);
        mRvCollect.setLayoutManager(new LinearLayoutManager(this));

        mTvSelecteedAll = (TextView) findViewById(R.id.tv_selecteed_all);
        mTvDelete = (TextView) findViewById(R.id.tv_delete);
        mLlOption = (LinearLayout) findViewById(R.id.ll_option);

        mAdapter = new TaskListRvAdapter(this);
        // The adapter calls back through OnAllSelected whenever row taps make the selection all or
        // not all, which keeps the select-all label in sync.
        mAdapter.setOnAllSelectedListener(this);
        mRvCollect.setAdapter(mAdapter);


        mTvTitle.setText("我的收藏");
        mTvRight.setText("删除");

        mTvLeft.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
        mTvSelecteedAll.setOnClickListener(this);
        mTvDelete.setOnClickListener(this);
    }

    //获取任务列表
    public void getTaskList() {
        GetMyCollectRequest getMyCollectRequest = new GetMyCollectRequest();
        getMyCollectRequest.uid = MyApplication.getInstance().getUserId_2();
        // The reply arrives asynchronously in onRequestSuccessful, which matches it by request
        // type.
        sendRequest(getMyCollectRequest, null);
    }

    //删除收藏任务
    public void removeCollect(List<TaskModel> removeList) {
        // Joins collectId values with commas and no trailing separator, e.g. ids 7, 9 and 12 give
        // "7,9,12". An empty selection still sends the request, with nothing in id.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < removeList.size(); i++) {
            buffer.append(removeList.get(i).collectId);
            if (i < removeList.size() - 1) {
                buffer.append(",");
            }
        }

        CancelCollectTaskRequest cancel = new CancelCollectTaskRequest();
        cancel.id = buffer.toString();
        sendRequest(cancel, null);
    }

    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                finish();
                break;

            case R.id.tv_right:
                // A single tap toggles both the button label and the option bar, and the adapter
                // is told the new mode.
                mIsDeleteStatus = !mIsDeleteStatus;
                if (mIsDeleteStatus) {
                    mTvRight.setText("取消");
                    mLlOption.setVisibility(View.VISIBLE);
                } else {
                    mTvRight.setText("删除");
                    mLlOption.setVisibility(View.GONE);
                }
                mAdapter.setViewType(mIsDeleteStatus);
                break;

            case R.id.tv_selecteed_all:
                // The view's selected state serves as the select-all flag, so the label and the
                // adapter call both follow its new value.
                mTvSelecteedAll.setSelected(!mTvSelecteedAll.isSelected());
                if (mTvSelecteedAll.isSelected()) {
                    mTvSelecteedAll.setText("全不选");
                    mAdapter.selectedAll(true);
                } else {
                    mTvSelecteedAll.setText("全选");
                    mAdapter.selectedAll(false);
                }
                break;

            case R.id.tv_delete:
                // The selection is not cleared here; the reload in onRequestSuccessful replaces
                // the adapter data.
                removeCollect(mAdapter.getSelectedTaskLists());
                break;
        }
    }

    @Override
    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
        if (request instanceof GetMyCollectRequest) {
            // Parses the JSON content into TaskModel items and resets the adapter with them.
            mCollectTasks = GetMyCollectHelper.parseResponse((JSONObject) response.getContent());
            mAdapter.initData(mCollectTasks);
        }

        if (request instanceof CancelCollectTaskRequest) {
            // Refetches the whole list after a delete, so the removed rows vanish once the server
            // reply arrives.
            getTaskList();
        }
    }

    @Override
    public void OnAllSelected(boolean isAllSelected) {
        if (isAllSelected) {
            mTvSelecteedAll.setText("全不选");
            mTvSelecteedAll.setSelected(true);
        } else {
            mTvSelecteedAll.setText("全选");
            mTvSelecteedAll.setSelected(false);
        }
    }
}
