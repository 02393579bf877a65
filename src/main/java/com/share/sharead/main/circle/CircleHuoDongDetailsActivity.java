/*
 * Shows the details of one activity: a description, the first image, and a non-scrolling list of
 * posts, all loaded through CirclePresenter for the id in the "itemIds" extra. If that id is
 * missing, the screen shows a toast and closes in onCreate. onResume and pull-to-refresh call
 * getDatas, and the response comes back through onSuccessDetails. The add button opens
 * CircleSendActivity with the id and the #-wrapped title, using request code 120.
 */
package com.share.sharead.main.circle;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.main.circle.bean.HuoDongDetailsBean;
import com.share.sharead.main.circle.iviewer.IHuoDongDetailsViewer;
import com.share.sharead.main.circle.presenter.CirclePresenter;
import com.share.sharead.utils.GlideUtils;
import com.share.sharead.utils.ToastUtil;
import com.share.sharead.widget.MyToast;

public class CircleHuoDongDetailsActivity extends BaseActivity implements IHuoDongDetailsViewer, SwipeRefreshLayout.OnRefreshListener {
    private TextView tvLeft, tvTitle, addHuodong;

    private CirclePresenter presenter;

    private int pageIndex = 1;
    private String itemId = "";
    private String htTitle = "";//使用#号包住的话题名称

    private SwipeRefreshLayout mSwipeRefreshLayout; //下拉刷新控件

    //活动详情
    private TextView hdDescribe; //活动描述
    private ImageView hdImg; //活动图片
    private RecyclerView huodongRecycler; //活动列表控件
    private HuoDongDetailsAdapter huoDongAdapter; //活动列表适配器
    private RelativeLayout noDataRl; //无数据空布局

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huodong_details);
        inItView();
        presenter = CirclePresenter.getInstance();
        Intent intent = getIntent();
        // If there is no intent, itemId stays "" and the isEmpty checks stop every request.
        if (intent != null) {
            itemId = intent.getStringExtra("itemIds");
            // Every request needs the id, so a null or empty one closes the screen with a toast.
            if (TextUtils.isEmpty(itemId)) {
                ToastUtil.showToast(this, "缺少活动ID");
                finish();
            }
        }
    }

    private void inItView() {
        tvLeft = findViewById(R.id.tv_left);
        Drawable leftDra = ContextCompat.getDrawable(this, R.drawable.icon_back);
        // setCompoundDrawables uses the drawable's existing bounds, so they are set first; the
        // icon sits in the right-hand slot.
        leftDra.setBounds(0, 0, leftDra.getMinimumWidth(), leftDra.getMinimumHeight());
        tvLeft.setCompoundDrawables(null, null, leftDra, null);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mSwipeRefreshLayout = findViewById(R.id.s_refresh);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorHintText, R.color.colorHintText,
                R.color.colorHintText, R.color.colorHintText);
        tvTitle = findViewById(R.id.tv_title);

        addHuodong = findViewById(R.id.tv_add_huodong);
        addHuodong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 120 matches the check in onActivityResult; htTitle stays "" until a
                // load succeeds.
                startActivityForResult(new Intent(CircleHuoDongDetailsActivity.this, CircleSendActivity.class)
                        .putExtra("mId", itemId).putExtra("mTitle", htTitle), 120);
            }
        });

        //活动详情
        hdDescribe = findViewById(R.id.huodong_describe);
        hdImg = findViewById(R.id.huodong_img);

        huodongRecycler = findViewById(R.id.huodong_d_recycler);
        huodongRecycler.setLayoutManager(new LinearLayoutManager(this));
        huodongRecycler.setNestedScrollingEnabled(true);
        //禁止列表自身纵向滚动
        LinearLayoutManager def = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        huodongRecycler.setLayoutManager(def);
        huoDongAdapter = new HuoDongDetailsAdapter(this);
        huodongRecycler.setAdapter(huoDongAdapter);

        noDataRl = findViewById(R.id.no_data_rl);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so posts made in CircleSendActivity appear on return.
        if (!TextUtils.isEmpty(itemId)) {
            getDatas();
        }
    }

    private void getDatas() {
        if (TextUtils.isEmpty(itemId)) {
            return;
        }
        // pageIndex never changes in this class, so page 1 is always requested.
        presenter.getCircleHuoDongDetails(itemId, pageIndex + "", this);
    }

    @Override
    public void onSuccessDetails(HuoDongDetailsBean mData) {
        if (mData == null) {
            return;
        }

        if (mData.getNewcircle() != null) {
            // The title wrapped in # signs is kept in htTitle for the add button as well as shown
            // in the header.
            htTitle = "#" + mData.getNewcircle().getTitle() + "#";
            tvTitle.setText(htTitle);

            hdDescribe.setText(mData.getNewcircle().getContents() + "");
            String catUrl = "";
            // Only the first image URL is used; with no images an empty URL goes to Glide.
            if (mData.getNewcircle().getImg() != null && mData.getNewcircle().getImg().length > 0) {
                catUrl = mData.getNewcircle().getImg()[0];
            }
            GlideUtils.setImages(catUrl, hdImg);
        }

        // The list updates even when getNewcircle is null.
        huoDongAdapter.setData(mData.getList());

        // The empty view shows when the post list is null or empty.
        if (mData.getList() == null || mData.getList().size() == 0) {
            noDataRl.setVisibility(View.VISIBLE);
        } else {
            noDataRl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailDetails(String msg) {

    }

    @Override
    public boolean isFirstStatusBarColor() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the request made with code 120 shows the toast; the reload
        // comes from onResume.
        if (requestCode == 120 && resultCode == RESULT_OK) {
            MyToast toast = new MyToast(this, "发布完成");
            toast.show();
        }
    }

    @Override
    public void onRefresh() {
        if (!TextUtils.isEmpty(itemId)) {
            getDatas();
        }
        // The spinner is hidden after a fixed 3 seconds, whether or not the response has arrived.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, 3000);
    }
}
