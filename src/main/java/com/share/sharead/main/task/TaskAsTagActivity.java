/*
 * Lists the entries for one task tag, where the tag arrives as a serializable "tag_info" extra and
 * its name fills the title. Pages are fetched through the shared TaskPresenter, and results come
 * back to onGetCirclelist because this activity passes itself as the viewer. pageIndex starts at
 * 1. A refresh clears the accumulated list and resets to page 1, while load-more requests the next
 * page. Each non-empty page is appended, and an empty or null page ends paging.
 */
package com.share.sharead.main.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.main.circle.bean.CircleInfo;
import com.share.sharead.main.circle.iviewer.IGetCircleListViewer;
import com.share.sharead.main.task.Presenter.TaskPresenter;
import com.share.sharead.main.task.bean.TaskTagInfo;
import com.share.sharead.widget.refreshview.RefreshRecycleView;
import com.share.sharead.widget.refreshview.base.BaseRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class TaskAsTagActivity extends BaseActivity implements BaseRefreshLayout.OnRefreshListener, BaseRefreshLayout.OnLoadMoreListener, IGetCircleListViewer {

    private TaskTagInfo tagInfo;

    private CommonTaskAdapter commonTaskAdapter;

    /**
     * Accumulates every page received since the last refresh; the adapter is always given this
     * whole list.
     */
    private List<CircleInfo> circleInfos = new ArrayList<>();
    private TaskPresenter taskPresenter;
    /**
     * One-based page number, sent to the presenter as a string.
     */
    private int pageIndex = 1;

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rrv_circle)
    RefreshRecycleView rrvCircle;



    /**
     * Builds the launch intent with the same "tag_info" key that onCreate reads, so callers should
     * start this screen through it.
     */
    public static Intent getGotoIntent(Context context, TaskTagInfo tagInfo) {
        Intent intent = new Intent(context, TaskAsTagActivity.class);
        intent.putExtra("tag_info", tagInfo);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_as_tag);
        ButterKnife.bind(this);
        tagInfo = (TaskTagInfo) getIntent().getSerializableExtra("tag_info");
        // Without a tag there is nothing to query, so the screen closes before any view is set up;
        // past this point tagInfo is non-null.
        if (tagInfo == null) {
            finish();
            return;
        }
        tvTitle.setText("标签:" + tagInfo.getName());
        rrvCircle.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        commonTaskAdapter = new CommonTaskAdapter(this);
        rrvCircle.getRecyclerView().setAdapter(commonTaskAdapter);
        rrvCircle.setOnRefreshListener(this);
        rrvCircle.setOnLoadMoreListener(this);
        // The presenter must be set before the first load on the next line.
        taskPresenter = TaskPresenter.getInstance();
        getCircleData();
    }

    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }


    @OnClick(R.id.tv_left)
    public void onClick() {
        finish();
    }

    private void getCircleData() {
        // Sends the user id, the tag id and the current page, with empty strings for the other two
        // arguments.
        taskPresenter.getCircleList(MyApplication.getInstance().getUserId_2(), "", tagInfo.getId(), pageIndex + "", "", this);
    }

    @Override
    public void onGetCirclelist(List<CircleInfo> list) {
        // The adapter is still reset here, so a refresh that returns nothing shows an empty list,
        // because onRefresh already cleared circleInfos.
        if(list==null||list.size()==0){
            rrvCircle.refreshComplete();
            commonTaskAdapter.setData(circleInfos);
            rrvCircle.noMoreData();
            rrvCircle.setLoadMoreEnable(false);
            return;
        }
        rrvCircle.refreshComplete();
        // Re-enables load-more after a non-empty page, undoing the disable from an earlier empty
        // page.
        rrvCircle.setLoadMoreEnable(true);
        circleInfos.addAll(list);
        commonTaskAdapter.setData(circleInfos);
    }

    @Override
    public void onRefresh() {
        // Cleared before the request so the first page is not appended to stale rows.
        circleInfos.clear();
        pageIndex = 1;
        getCircleData();
    }

    @Override
    public void onLoadMore() {
        // After page 1 has loaded, a load-more asks for page 2, and so on.
        pageIndex++;
        getCircleData();
    }
}
