/*
 * Lists either the user's own circle posts or their collected posts in a RecyclerView, chosen by
 * the is_collect extra that getGotoIntent puts in. onCreate sets the title and asks
 * CirclePresenter for the matching list, passing itself as the viewer. The list arrives through
 * onGetMyCircles and is handed to the adapter.
 */
package com.share.sharead.main.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.main.circle.CommonCircleAdapter;
import com.share.sharead.main.circle.bean.CircleInfo;
import com.share.sharead.main.circle.iviewer.IGetMyCircleViewer;
import com.share.sharead.main.circle.presenter.CirclePresenter;

import java.util.List;

public class MyCircleListActivity extends BaseActivity implements IGetMyCircleViewer {

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rv_circle)
    RecyclerView rvCircle;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private CommonCircleAdapter circleAdapter;
    private boolean isCollect = false;

    /**
     * Builds the launch Intent. onCreate reads the boolean back with false as the default, so an
     * Intent without it shows the user's own posts.
     */
    public static Intent getGotoIntent(Context context, boolean isCollect) {
        Intent i = new Intent(context, MyCircleListActivity.class);
        i.putExtra("is_collect", isCollect);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_circle_list);
        // Must run right after setContentView so the @BindView fields are set before the code
        // below uses them.
        ButterKnife.bind(this);

        isCollect = getIntent().getBooleanExtra("is_collect", false);

        if (isCollect) {
            tvTitle.setText("收藏帖子");
            CirclePresenter.getInstance().getMyCollectCircleList(this);
        } else {
            tvTitle.setText("我的帖子");
            CirclePresenter.getInstance().getMyCircleList(this);
        }

        circleAdapter = new CommonCircleAdapter(this);
        rvCircle.setLayoutManager(new LinearLayoutManager(this));
        rvCircle.setAdapter(circleAdapter);
    }

    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }


    @OnClick(R.id.tv_left)
    public void onClick() {
        finish();
    }

    @Override
    public void onGetMyCircles(List<CircleInfo> circleInfos) {
        // Replaces the adapter's data with the list the presenter delivered.
        circleAdapter.setData(circleInfos);
    }
}
