/*
 * Shows the details of one topic, whose id arrives in the "itemIds" extra. The screen has a header
 * with a description, an image and two vote buttons with counts, a progress bar and a PK image
 * placed along it by the ratio of the counts, and two non-scrolling lists for goods and posts.
 * onResume and pull-to-refresh call getDatas, which asks the shared CirclePresenter for the
 * details; the presenter answers through onSuccessDetails, which fills every view. The vote
 * buttons call setZc or setFd, which check login first and reload the details on success. The add
 * button opens CircleSendActivity with the id and the #-wrapped title.
 */
package com.share.sharead.main.circle;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.main.circle.bean.HuaTiDetailsBean;
import com.share.sharead.main.circle.iviewer.IHuaTiDetailsViewer;
import com.share.sharead.main.circle.iviewer.IZcFdViewer;
import com.share.sharead.main.circle.presenter.CirclePresenter;
import com.share.sharead.utils.GlideUtils;
import com.share.sharead.utils.Utils;
import com.share.sharead.widget.MyToast;

import java.math.BigDecimal;

public class CircleHuaTiDetailsActivity extends BaseActivity implements IHuaTiDetailsViewer, SwipeRefreshLayout.OnRefreshListener {
    private TextView tvLeft, tvTitle, addHuati;

    private CirclePresenter presenter;

    private int pageIndex = 1;
    private String itemId = "";
    private String htTitle = "";//使用#号包住的话题名称

    private SwipeRefreshLayout mSwipeRefreshLayout; //下拉刷新控件

    //话题详情
    private TextView htDescribe; //话题描述
    private ImageView htImg; //话题图片
    private ProgressBar barA; //进度条A
    private ProgressBar barB; //进度条B
    private ImageView htZc; //话题左侧点赞按钮
    private TextView htZcTv; //话题左侧点赞按钮数量
    private TextView htLeftTv; //左侧点赞按钮说明
    private ImageView htBzc; //话题右侧点赞按钮
    private TextView htBzcTv; //话题右侧点赞按钮数量
    private TextView htRightTv; //右侧点赞按钮说明
    private RecyclerView heatRecycler; //热度精品列表控件
    private BoutiqueAdapter heatAdapter; //热度精品列表适配器
    private RecyclerView huatiRecycler; //话题列表控件
    private HuaTiDetailsAdapter huatiAdapter; //话题列表适配器
    private RelativeLayout noDataRl; //无数据空布局

    private int width;//屏幕宽度
    private LinearLayout htPkLl;//Pk父布局
    private ImageView htPkIv;//Pk展示图片
    private int widthPkll;//Pk父布局宽度
    private int widthPkImg;//Pk图片宽度

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huati_details);
        width = getScreenWidth(this);
        // Width the PK row is taken to have: the screen width minus 80dp. For example, on a 1080
        // px screen where dpToPx(80) gives 240, this is 840.
        widthPkll = width - Utils.dpToPx(80);//父布局宽度
        widthPkImg = Utils.dpToPx(60);//PK图片宽度
        Log.i("aaaa", "--PK父布局宽度--" + widthPkll + "----PK最大left为:" + (widthPkll - Utils.dpToPx(70)));
        // Must run after setContentView, because it looks up views in that layout.
        inItView();
        presenter = CirclePresenter.getInstance();
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves itemId null; TextUtils.isEmpty treats that like "", so no
            // request is sent.
            itemId = intent.getStringExtra("itemIds");
        }
    }

    private void inItView() {
        tvLeft = findViewById(R.id.tv_left);
        Drawable leftDra = ContextCompat.getDrawable(this, R.drawable.icon_back);
        // setCompoundDrawables draws with the drawable's existing bounds, so they are set here
        // first; the icon goes in the right-hand slot.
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

        addHuati = findViewById(R.id.tv_add_huati);
        addHuati.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 110 is the one onActivityResult checks; htTitle stays "" until the
                // first successful load.
                startActivityForResult(new Intent(CircleHuaTiDetailsActivity.this, CircleSendActivity.class)
                        .putExtra("mId", itemId).putExtra("mTitle", htTitle), 110);
            }
        });

        //话题详情
        htDescribe = findViewById(R.id.huati_describe);
        htImg = findViewById(R.id.huati_img);
        barA = findViewById(R.id.progressbar_a);
        barB = findViewById(R.id.progressbar_b);
        htZc = findViewById(R.id.huati_zc);
        htZcTv = findViewById(R.id.huati_zc_tv);
        htLeftTv = findViewById(R.id.huati_left_tv);
        htBzc = findViewById(R.id.huati_bzc);
        htBzcTv = findViewById(R.id.huati_bzc_tv);
        htRightTv = findViewById(R.id.huati_right_tv);
        htPkLl = findViewById(R.id.huati_pk_ll);
        htPkIv = findViewById(R.id.huati_pk_iv);

        heatRecycler = findViewById(R.id.huati_heat_recycler);
        heatRecycler.setLayoutManager(new LinearLayoutManager(this));
        heatRecycler.setNestedScrollingEnabled(true);
        //禁止列表自身纵向滚动
        LinearLayoutManager g6LayoutManageDis = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        heatRecycler.setLayoutManager(g6LayoutManageDis);
        heatAdapter = new BoutiqueAdapter(this);
        heatRecycler.setAdapter(heatAdapter);

        huatiRecycler = findViewById(R.id.huati_d_recycler);
        huatiRecycler.setLayoutManager(new LinearLayoutManager(this));
        huatiRecycler.setNestedScrollingEnabled(true);
        //禁止列表自身纵向滚动
        LinearLayoutManager def = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        huatiRecycler.setLayoutManager(def);
        huatiAdapter = new HuaTiDetailsAdapter(this);
        huatiRecycler.setAdapter(huatiAdapter);

        noDataRl = findViewById(R.id.no_data_rl);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the return from CircleSendActivity, so new posts
        // appear.
        if (!TextUtils.isEmpty(itemId)) {
            getDatas();
        }
    }

    private void getDatas() {
        if (TextUtils.isEmpty(itemId)) {
            return;
        }
        // pageIndex is never changed in this class, so page 1 is always requested.
        presenter.getCircleHuaTiDetails(itemId, pageIndex + "", this);
    }

    @Override
    public void onSuccessDetails(final HuaTiDetailsBean mData) {
        if (mData == null) {
            return;
        }
        if (mData.getNewcircle() != null) {
            htTitle = "#" + mData.getNewcircle().getTitle() + "#";
            tvTitle.setText(htTitle);

            htDescribe.setText(mData.getNewcircle().getContents() + "");
            String catUrl = "";
            // Only the first image URL is used; with no images an empty URL is passed to Glide.
            if (mData.getNewcircle().getImg() != null && mData.getNewcircle().getImg().length > 0) {
                catUrl = mData.getNewcircle().getImg()[0];
            }
            GlideUtils.setImages(catUrl, htImg);
            htLeftTv.setText(mData.getNewcircle().getPraise_name() + "");
            htRightTv.setText(mData.getNewcircle().getStamp_name() + "");
            // The counts become strings, so the equality test below compares their text.
            String leftZc = mData.getNewcircle().getPraise_count() + "";
            String rightZc = mData.getNewcircle().getStamp_count() + "";

            htZcTv.setText(leftZc);
            htBzcTv.setText(rightZc);

            // Equal counts: max 2 with progress 1 fills half the bar, and the margin centres the
            // PK image; with a row of 840 px and an image of 180 px, the margin is 420 - 90 = 330.
            if (leftZc.equals(rightZc)) {//当A\B相等时,默认PK图标在中间
                barA.setMax(2);
                barA.setProgress(1);
                int margin = widthPkll / 2 - widthPkImg / 2;
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) htPkIv.getLayoutParams();
                params.setMargins(margin, 0, 0, 0);
                htPkIv.setLayoutParams(params);
            } else {
                try {
                    // Text that does not parse throws here and is caught below, leaving the bar
                    // and the PK image as they were.
                    int left = Integer.parseInt(leftZc);
                    int right = Integer.parseInt(rightZc);

                    // Adding 10 to both small counts keeps the split near the middle; 1 vs 3
                    // becomes 11 vs 13, about 46% instead of 25%.
                    if (left < 10 && right < 10) {
                        left += 10;
                        right += 10;
                    }

                    // With non-negative counts the sum is at least 10 here, so the division below
                    // never divides by zero.
                    int all = right + left;
                    barA.setMax(all);
                    barA.setProgress(left);
                    BigDecimal bdA = new BigDecimal(widthPkll);
                    BigDecimal bdB = new BigDecimal(all);
                    // dex is the number of pixels per vote, rounded half-up to 10 decimal places.
                    double dex = bdA.divide(bdB, 10, BigDecimal.ROUND_HALF_UP).doubleValue();

                    // Puts the image's centre on the split point. For 11 vs 13 on an 840 px row,
                    // dex is 35, 11 × 35 = 385, and 385 - 90 = 295.
                    double dexLeft = left * dex - widthPkImg / 2;

                    int maginLeft = (int) dexLeft;

                    Log.i("aaaa", "--maginLeft--" + maginLeft);
                    // Keeps the image between 20dp from the left and 70dp short of the row's right
                    // end.
                    if (maginLeft > widthPkll - Utils.dpToPx(70)) {//当计算出的数值超出最右边,默认到最右边限制位置
                        maginLeft = widthPkll - Utils.dpToPx(70);
                    } else if(maginLeft <= Utils.dpToPx(20)){//当计算出的数值超出最左边,默认到最左边限制位置
                        maginLeft = Utils.dpToPx(20);
                    }
                    // The cast needs the image's parent to supply margin layout params.
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) htPkIv.getLayoutParams();
                    params.setMargins(maginLeft, 0, 0, 0);
                    htPkIv.setLayoutParams(params);
                } catch (Exception e) {
                    Log.i("aaaa", "话题列表PK展示数据格式转换异常");
                }
            }


            // The listeners are replaced on each load, so they use the id from the latest
            // response.
            htZc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setZc(mData.getNewcircle().getId());
                }
            });

            htBzc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setFd(mData.getNewcircle().getId());
                }
            });

        }

        // Both lists are updated even when getNewcircle is null.
        heatAdapter.setData(mData.getGoods());
        huatiAdapter.setData(mData.getList());

        // The empty view shows when the post list is null or empty.
        if (mData.getList() == null || mData.getList().size() == 0) {
            noDataRl.setVisibility(View.VISIBLE);
        } else {
            noDataRl.setVisibility(View.GONE);
        }
    }

    /**
     * Failures are ignored; the views keep whatever they showed before.
     */
    @Override
    public void onFailDetails(String msg) {

    }

    /*
     * 获取屏幕宽度
     * */
    private int getScreenWidth(Context context) {
        // Reads the full width of the default display in pixels.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    @Override
    public boolean isFirstStatusBarColor() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the request made with code 110 shows the toast; the reload
        // itself happens in onResume.
        if (requestCode == 110 && resultCode == RESULT_OK) {
            MyToast toast = new MyToast(this, "发布完成");
            toast.show();
        }
    }

    /**
     * The parameter hides the field itemId; it holds the topic id from the response. When a login
     * is needed, nothing is sent. Success reloads the details to show the new counts, and failure
     * is ignored.
     */
    private void setZc(String itemId) {
        if (isNeedLogin()) {
            return;
        }
        CirclePresenter.getInstance().setHuaTiZc(itemId, new IZcFdViewer() {
            @Override
            public void onSuccess(String msg) {
                getDatas();
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    /**
     * Works like setZc but casts the opposite vote through setHuaTiFd.
     */
    private void setFd(String itemId) {
        if (isNeedLogin()) {
            return;
        }
        CirclePresenter.getInstance().setHuaTiFd(itemId, new IZcFdViewer() {
            @Override
            public void onSuccess(String msg) {
                getDatas();
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    public boolean isNeedLogin() {
        // Passes this activity to MyApplication for the login check.
        return MyApplication.getInstance().isNeedLogin(this);
    }

    @Override
    public void onRefresh() {
        if (!TextUtils.isEmpty(itemId)) {
            getDatas();
        }
        // The spinner is hidden after a fixed 3 seconds, whether or not the response has come
        // back.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, 3000);
    }
}
