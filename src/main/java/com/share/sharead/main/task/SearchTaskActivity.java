/*
 * Runs a task search screen where the typed title is searched when the user presses the keyboard
 * search action, taps the search button or pulls to refresh. Each of those paths builds a
 * SearchTaskRequest from the trimmed input and the current user id and hands it to sendRequest.
 * When a request succeeds, onRequestSuccessful parses the JSON content with Gson into a
 * TaskListModel. It then flattens its three groups into one list for the adapter. Load-more is
 * turned off, so each search shows exactly one response.
 */
package com.share.sharead.main.task;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.common.TaskListRvAdapter;
import com.share.sharead.model.TaskListModel;
import com.share.sharead.model.TaskModel;
import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.BaseResponse;
import com.share.sharead.net.request.SearchTaskRequest;
import com.share.sharead.widget.refreshview.RefreshRecycleView;
import com.share.sharead.widget.refreshview.base.BaseRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SearchTaskActivity extends BaseActivity implements BaseRefreshLayout.OnRefreshListener, View.OnClickListener {

    private RefreshRecycleView mRrvContent;
    private TaskListRvAdapter mAdapter;
    private TextView mTvBack, mTvSearch;
    private EditText mEtInput;
    /**
     * Owned by this screen and reused across searches; it is cleared and refilled on every
     * successful response, then handed to the adapter.
     */
    private List<TaskModel> mTaskLists;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_task);
        // Must exist before the first response arrives, because onRequestSuccessful clears and
        // fills it without a null check.
        mTaskLists = new ArrayList<>();
        initView();
    }

    @Override
    public boolean isFirstStatusBarColor() {
        return true;
    }

    private void initView() {
        mTvBack = findViewById(R.id.tv_back);
        mEtInput = findViewById(R.id.et_input);
        mTvSearch = findViewById(R.id.tv_search);
        mRrvContent = findViewById(R.id.rrv_content);
        mRrvContent.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TaskListRvAdapter(this);
        mRrvContent.getRecyclerView().setAdapter(mAdapter);
        // The request carries no page number, so only pull-to-refresh is wired and paging stays
        // off.
        mRrvContent.setLoadMoreEnable(false);
        mRrvContent.setOnRefreshListener(this);
        mTvBack.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        mEtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for other actions leaves the
                // default editor behaviour in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onRefresh();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onRefresh() {
        // A pull-down repeats the search with whatever text is in the box now, not the text of the
        // previous search.
        getTastList();
    }

    private void getTastList() {
        SearchTaskRequest searchTaskRequest = new SearchTaskRequest();
        // A blank box is not rejected; the request is sent with an empty title.
        searchTaskRequest.title = mEtInput.getText().toString().trim();
        searchTaskRequest.uid = MyApplication.getInstance().getUserId_2();
        sendRequest(searchTaskRequest, JSONObject.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                getTastList();
                break;

            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    public void onRequestSuccessful(BaseRequest request, BaseResponse content) {
        // Called before the type check, so the refresh spinner stops for any successful request.
        mRrvContent.refreshComplete();
        if (request instanceof SearchTaskRequest) {
            // Clearing makes a new result replace the old one instead of appending to it.
            mTaskLists.clear();
            Gson gson = new Gson();
            TaskListModel taskList = gson.fromJson(((JSONObject) content.getContent()).toString(), TaskListModel.class);
            // Order is in-progress first with status 1, then the whole group unchanged, then
            // completed with status -1; for example 2, 3 and 1 items give six rows, rows 0-1
            // status 1, rows 2-4 as sent, row 5 status -1.
            for (int i = 0; i < taskList.getConduct().size(); i++) {
                mTaskLists.add(taskList.getConduct().get(i).setStatus(1));
            }
            mTaskLists.addAll(taskList.getWhole());
            for (int i = 0; i < taskList.getComplete().size(); i++) {
                mTaskLists.add(taskList.getComplete().get(i).setStatus(-1));
            }
            // The empty view is shown only when all three groups came back empty.
            if (mTaskLists.size() > 0) {
                findViewById(R.id.v_empty).setVisibility(View.GONE);
            } else {
                findViewById(R.id.v_empty).setVisibility(View.VISIBLE);
            }
            mAdapter.initData(mTaskLists);
        }
    }
}
