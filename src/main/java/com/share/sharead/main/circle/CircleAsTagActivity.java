/*
 * Lists circle posts carrying one tag, page by page, with pull-to-refresh and load-more. The tag
 * arrives as a serializable extra written by getGotoIntent, and onCreate closes the screen if it
 * is absent. Each refresh or load-more sets pageIndex and calls getCircleData. The presenter
 * answers in onGetCirclelist, which appends the page to circleInfos and hands the whole
 * accumulated list to the adapter.
 */
package com.share.sharead.main.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.main.circle.bean.CircleInfo;
import com.share.sharead.main.circle.bean.CircleTagInfo;
import com.share.sharead.main.circle.iviewer.IGetCircleListViewer;
import com.share.sharead.main.circle.presenter.CirclePresenter;
import com.share.sharead.widget.refreshview.RefreshRecycleView;
import com.share.sharead.widget.refreshview.base.BaseRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CircleAsTagActivity extends BaseActivity implements BaseRefreshLayout.OnRefreshListener, BaseRefreshLayout.OnLoadMoreListener, IGetCircleListViewer {
    @BindView(R.id.tv_left)
    TextView tvLeft;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.rrv_circle)
    RefreshRecycleView rrvCircle;

    private CirclePresenter circlePresenter;

    private CircleTagInfo tagInfo;

    /**
     * Accumulates every page loaded since the last refresh; the adapter is always given this list,
     * never a single page.
     */
    private List<CircleInfo> circleInfos = new ArrayList<>();

    private CommonCircleAdapter commonCircleAdapter;

    /**
     * 1-based page number sent with each request.
     */
    private int pageIndex = 1;

    public static Intent getGotoIntent(Context context, CircleTagInfo circleTagInfo) {
        Intent intent = new Intent(context, CircleAsTagActivity.class);
        intent.putExtra("tag_info", circleTagInfo);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_as_tag);
        ButterKnife.bind(this);

        // The key must match the one written in getGotoIntent.
        tagInfo = (CircleTagInfo) getIntent().getSerializableExtra("tag_info");
        if (tagInfo == null) {
            finish();
            return;
        }

        // The title is a fixed label prefix followed by the tag name.
        tvTitle.setText("标签:" + tagInfo.getName());

        rrvCircle.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        commonCircleAdapter = new CommonCircleAdapter(this);
        rrvCircle.getRecyclerView().setAdapter(commonCircleAdapter);

        rrvCircle.setOnRefreshListener(this);
        rrvCircle.setOnLoadMoreListener(this);

        circlePresenter = CirclePresenter.getInstance();

        getCircleData();
    }

    /**
     * Bound to the left title bar view by the binding class; it closes the screen.
     */
    public void onClick() {
        finish();
    }

    private void getCircleData() {
        // The empty strings fill the other filter positions of getCircleList; only the user id,
        // tag id and page vary between calls.
        circlePresenter.getCircleList(MyApplication.getInstance().getUserId_2(), "", tagInfo.getId(), "" + pageIndex, "", this);
    }

    @Override
    public void onGetCirclelist(List<CircleInfo> circleInfos) {
        // A null or empty page ends paging: load-more stays off until a later non-empty reply
        // turns it back on. The accumulated list is still pushed, so a refresh that returns
        // nothing shows an empty list.
        if (circleInfos == null || circleInfos.size() == 0) {
            rrvCircle.noMoreData();
            rrvCircle.setLoadMoreEnable(false);
            rrvCircle.refreshComplete();
            commonCircleAdapter.setData(this.circleInfos);
            return;
        }
        rrvCircle.refreshComplete();
        rrvCircle.setLoadMoreEnable(true);
        this.circleInfos.addAll(circleInfos);
        commonCircleAdapter.setData(this.circleInfos);
    }

    @Override
    public void onRefresh() {
        // Clearing before the request makes the next reply start a fresh list from page 1.
        circleInfos.clear();
        pageIndex = 1;
        getCircleData();
    }

    @Override
    public void onLoadMore() {
        // Advances the page before asking; the reply is appended after the rows already shown.
        pageIndex++;
        getCircleData();
    }

    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }
}
