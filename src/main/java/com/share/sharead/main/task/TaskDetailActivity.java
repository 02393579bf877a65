/*
 * Shows one task, named by the id passed in the intent, and lets the user collect, start or
 * continue, give up, share and review it. The presenter loads the detail and calls
 * initTaskDetailView, which copies the model into fields and then calls initViewData to fill the
 * views; the status code mTaskType decides the bottom button's label, whether it is enabled and
 * what a click on it does. Presenter results come back through onCollected, onCancelCollected,
 * onExecuted and onGiveupTask. A status-change broadcast or a user info change fetches the detail
 * again, which resets every view. The presenter is created before the receiver is registered, and
 * onDestroy relies on that order when it unregisters.
 */
package com.share.sharead.main.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.common.CommonDialog;
import com.share.sharead.common.GuidanceDialog;
import com.share.sharead.common.ShareBean;
import com.share.sharead.common.ShareMenuActivity;
import com.share.sharead.common.TaskListRvAdapter;
import com.share.sharead.login.OnUserInfoChangedListener;
import com.share.sharead.main.store.bean.GoodsInfo;
import com.share.sharead.main.task.Presenter.TaskDetailPresenter;
import com.share.sharead.main.task.view.ITaskDetailView;
import com.share.sharead.model.TaskDetailModel;
import com.share.sharead.model.TaskModel;
import com.share.sharead.widget.NoScrollRecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TaskDetailActivity extends BaseActivity implements ITaskDetailView, View.OnClickListener, OnUserInfoChangedListener {

    public static final String     TASK_ID = "task_id";
    private             TextView   mTvLeft;
    private             TextView   mTvTitle;
    private             ScrollView mSvContent;
    private             TextView   mTvDescribe;
    private             TextView   mTvCorrelation;
    private             TextView   mTvNearby;

    /**
     * Any value other than "0" is the collect id that a second tap hands to cancelCollectTask;
     * onCollected replaces it and onCancelCollected sets it back to "0".
     */
    private String mCollectId = "0";//本地标记，0为未收藏
    /**
     * Comes from the detail's crid or from onExecuted, and is sent as "execute_id" to the commit
     * screens.
     */
    private String mExecuteId = "";

    private RecyclerView mRvCorrelation; // 相关任务
    private RecyclerView mRvNearby;  // 附近任务
    private WebView              mWvPresentation; // 任务描述
    private GridView           mIbGoodstask; // 商品任务
    private ImageView mIvCover;
    private ImageView mIvThumbnail;
    private TextView  mTvTaskTitle;
    private TextView  mTvTag1;
    private TextView  mTvTag2;
    private TextView  mTvTag3;
    private TextView  mTvMoney;
    private TextView  mTvTime;
    private TextView  mTvExamine;
    private TextView  mTvLastTime;
    private TextView  mTvGiveUp;
    private LinearLayout mLlStatusCommit;
    private TextView  mTvStatusExamine;
    private TextView  mTvStatusThrough;
    private TextView  mTvStatusReject;
    private TextView  mTvShare;
    private TextView  mTvCollect;
    private TextView  mTvExecute;
    private String            mTaskId;
    private ArrayList<TaskModel> mCorrelationTask;
    private ArrayList<TaskModel> mNearbyTask;
    private FrameLayout          mRlFragment; // 展示的布局
    private ArrayList<GoodsInfo> mTaskShop;
    private TaskDetailPresenter mPresenter;
    private CountDownTimer      mCountDownTimer;
    /**
     * Seconds, taken from tasktype.count_down, plus one extra second before the timer starts.
     */
    private long    mCountDown; // 倒计时总时长
    /**
     * An empty tasktype.type becomes 0. A finished countdown also sets it to 5 locally, without
     * asking the server.
     */
    private int     mTaskType;  //任务状态(0:未抢购，1:执行中，2:审核中，3:已通过，4:未通过，5:已放弃,6:复审)
    /**
     * 0 is the description WebView, 1 the related list and 2 the nearby list; the default 0
     * matches the description tab being selected in initView.
     */
    private int     mCurrentTab; // 当前展示的fragment
    private String  maxNum;//如果可抢购的任务数等于0，并且任务状态是0，表示已抢光
    private ImageButton mIbGoTop;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail);

        // Without a task id the activity ends before the presenter exists or the receiver is
        // registered, so onDestroy must skip unregistering.
        mTaskId = getIntent().getStringExtra(TASK_ID);
        if (TextUtils.isEmpty(mTaskId)) {
            finish();
            return;
        }
        mPresenter = new TaskDetailPresenter(this, mTaskId, this);

        initView();
        // The load is asynchronous, so the views stay empty until initTaskDetailView runs.
        mPresenter.getTaskDetail();
        // Each broadcast with this action reloads the detail, so changes made on other screens
        // show up here.
        registerReceiver(mTaskChangeReceiver, new IntentFilter("com.share.sharead.ACTION_TASK_STATUS_CHANGE"));
        MyApplication.getInstance().addOnUserInfoChangedListener(this);
    }


    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }

    private void initView() {

        mTvLeft = (TextView) findViewById(R.id.tv_left);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mSvContent = (ScrollView) findViewById(R.id.sv_content);
        mIvCover = (ImageView) findViewById(R.id.iv_cover);
        mIvThumbnail = (ImageView) findViewById(R.id.iv_thumbnail);
        mTvTaskTitle = (TextView) findViewById(R.id.tv_task_title);
        mTvTag1 = (TextView) findViewById(R.id.tv_tag1);
        mTvTag2 = (TextView) findViewById(R.id.tv_tag2);
        mTvTag3 = (TextView) findViewById(R.id.tv_tag3);
        mTvMoney = (TextView) findViewById(R.id.tv_money);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mTvExamine = (TextView) findViewById(R.id.tv_examine);
        mTvLastTime = (TextView) findViewById(R.id.tv_last_time);
        mTvGiveUp = (TextView) findViewById(R.id.tv_give_up);
        mLlStatusCommit = (LinearLayout) findViewById(R.id.ll_status_commit);
        mTvStatusExamine = (TextView) findViewById(R.id.tv_status_examine);
        mTvStatusThrough = (TextView) findViewById(R.id.tv_status_through);
        mTvStatusReject = (TextView) findViewById(R.id.tv_status_reject);
        mTvDescribe = (TextView) findViewById(R.id.tv_describe);
        mTvCorrelation = (TextView) findViewById(R.id.tv_correlation);
        mTvNearby = (TextView) findViewById(R.id.tv_nearby);
        mRlFragment = (FrameLayout) findViewById(R.id.rl_fragment);
        mTvShare = (TextView)findViewById(R.id.tv_share);
        mTvCollect = (TextView)findViewById(R.id.tv_collect);
        mTvExecute = (TextView)findViewById(R.id.tv_execute);
        mIbGoTop = (ImageButton)findViewById(R.id.ib_go_top);
        mIbGoodstask = (GridView)findViewById(R.id.tv_goods_task_id);


        mTvTitle.setText("任务详情");
        mTvDescribe.setSelected(true);

        mTvLeft.setOnClickListener(this);
        mIbGoTop.setOnClickListener(this);
        mTvGiveUp.setOnClickListener(this);
        mTvDescribe.setOnClickListener(this);
        mTvCorrelation.setOnClickListener(this);
        mTvNearby.setOnClickListener(this);
        mTvShare.setOnClickListener(this);
        mTvCollect.setOnClickListener(this);
        mTvExecute.setOnClickListener(this);

        GuidanceDialog.showGuidanceDialog(this,1);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_describe:
            case R.id.tv_correlation:
            case R.id.tv_nearby:
                changeTab(view);
                break;
            case R.id.tv_collect:
                // The collect button toggles: "0" asks the presenter to collect, and any other id
                // asks it to cancel that collection.
                if(mCollectId.equals("0")){
                    mPresenter.collectTask();
                }else{
                    mPresenter.cancelCollectTask(mCollectId);
                }
                break;
            case R.id.tv_execute:

                // Status 0 asks the server to start the task, and status 1 reopens the commit
                // screen with the stored execute id. Statuses 2, 3, 4 and 6 open the submission
                // details; status 5 does nothing here, and initViewData disables the button for
                // it.
                switch (mTaskType) {
                    case 0:

                        mPresenter.executeTask();
                        break;
                    case 1:
                        onExecuted(mExecuteId);
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 6:
                        Intent intent = new Intent(this, CommitDetailActivity.class);
                        intent.putExtra("task_id", mTaskInfo.id);
                        intent.putExtra("execute_id", mExecuteId);

                        // The overdue flag is true only when end_time is strictly earlier than
                        // now. For example, an end_time of "2000-01-01 00:00:00" yields true. If
                        // parsing fails, the extra is left out and the screen still opens.
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
                        try {
                            Date d1 = df.parse(mTaskInfo.end_time);
                            long dd1 = d1.getTime();
                            long currentDate = System.currentTimeMillis();
                            int b = 1;
                            if(dd1 < currentDate) b = -1;
                            else if(dd1 == currentDate) b = 0;
                            intent.putExtra(CommitDetailActivity.IS_OVERDUE, b == -1);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        startActivity(intent);
                        break;
                }


                break;
            case R.id.tv_share:
                // Sharing needs a logged-in user; without one a login prompt appears and nothing
                // else happens.
                if(MyApplication.getInstance().getUserId_2().isEmpty()){
                    CommonDialog dialog = new CommonDialog(this);
                    dialog.showNeedLogin();
                    return;
                }

                // mTaskInfo stays null until the first detail load, so a tap before then is
                // ignored.
                if (mTaskInfo == null) {
                    break;
                }
                Intent intent = new Intent(this, ShareMenuActivity.class);
                ShareBean bean = new ShareBean();
                bean.setUrl("http://api.backend.example/index.php/ApiHome/Share/index?id="+mTaskInfo.getId());
                bean.setImgType(1);
                bean.setImgUrl(mTaskInfo.cover);
                bean.setTitle(getResources().getString(R.string.app_name));
                bean.setDescription(mTaskInfo.name);
                intent.putExtra(ShareMenuActivity.SHARE_BEAN, bean);
                startActivity(intent);

                break;
            case R.id.tv_give_up:
                showGiveupDialog();
                break;
            case R.id.ib_go_top:
                mSvContent.smoothScrollTo(0, 0);
                break;
        }
    }

    @Override
    public void initTaskDetailView(TaskDetailModel taskDetailModel) {

        // Each load replaces all cached state, so a reload triggered by a broadcast or a user
        // change redraws the whole screen.
        maxNum = taskDetailModel.getMax_num();
        mTaskInfo = taskDetailModel.msg;
        mCorrelationTask = taskDetailModel.getTask();
        mNearbyTask = taskDetailModel.getNearby();
        // The lists are created lazily by changeTab, so they are only refreshed here if they
        // already exist; otherwise they pick up the new data when first built.
        if (mRvCorrelation != null) {
            mRvCorrelation.setAdapter(new TaskListRvAdapter(this, mCorrelationTask));
        }
        if (mRvNearby != null) {
            mRvNearby.setAdapter(new TaskListRvAdapter(this, mNearbyTask));
        }
        mTaskShop = taskDetailModel.getShop();
        mCollectId  =  taskDetailModel.getCollect();
        mExecuteId  =  taskDetailModel.crid;

        // A non-empty but non-numeric type makes Integer.valueOf throw NumberFormatException.
        if (TextUtils.isEmpty(taskDetailModel.tasktype.type)) {
            mTaskType = 0;
        } else {
            mTaskType = Integer.valueOf(taskDetailModel.tasktype.type);
        }

        // count_down is in seconds and must be non-null. The timer runs only for a task in
        // progress with time left; the one of the previous load stops first.
        if(mCountDownTimer != null){
            mCountDownTimer.cancel();
        }
        if(!taskDetailModel.tasktype.count_down.isEmpty()) {
            // The extra second offsets CountDownTimer's first tick, which arrives with slightly
            // less than the full time left. With count_down "90", the timer runs 91000 ms, the
            // first tick sees about 90999 ms, and the integer division shows 90 s as "0:1:30"
            // instead of 89 s.
            mCountDown = Long.valueOf(taskDetailModel.tasktype.count_down);
            if(mTaskType == 1 && mCountDown > 0){
                mCountDown += 1;
                doCountDown();
            }
        }

        // Runs after mTaskType and mCollectId are set, because initViewData reads both.
        initViewData();
    }

    private void initViewData() {
        // If loading fails, Glide puts the blank placeholder drawable into the view.
        Glide.with(this).load(mTaskInfo.cover).apply(RequestOptions.errorOf(R.drawable.img_banner_blank)).into(mIvCover);
        Glide.with(this).load(mTaskInfo.thumbnail).apply(RequestOptions.errorOf(R.drawable.img_thumbnail_blank)).into(mIvThumbnail);
        mTvTaskTitle.setText(mTaskInfo.name);

        // Type "1" is paid in gold and shows one icon, and type "2" shows another; other types get
        // no icon call here.
        if(mTaskInfo.type.equals("1")){
            mTvTaskTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_rw_jbrw,0,0,0);
        } else if(mTaskInfo.type.equals("2")){
            mTvTaskTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_rw_zsrw,0,0,0);
        }

        // The grid only gets an adapter when goods exist, and that adapter shows at most three of
        // them.
        if(mTaskShop != null && mTaskShop.size() > 0){
            mIbGoodstask.setAdapter(new TaskDetailAdapterActivity(this, mTaskShop));
        }

        // All tags are hidden first so that a reload with fewer labels does not leave old tags
        // visible. The first tag also needs non-empty text, while the second and third only need
        // to exist.
        mTvTag1.setVisibility(View.GONE);
        mTvTag2.setVisibility(View.GONE);
        mTvTag3.setVisibility(View.GONE);
        if(mTaskInfo.label.length > 0 && !TextUtils.isEmpty(mTaskInfo.label[0])){
            mTvTag1.setVisibility(View.VISIBLE);
            mTvTag1.setText(mTaskInfo.label[0]);
        }
        if(mTaskInfo.label.length > 1){
            mTvTag2.setVisibility(View.VISIBLE);
            mTvTag2.setText(mTaskInfo.label[1]);
        }
        if(mTaskInfo.label.length > 2){
            mTvTag3.setVisibility(View.VISIBLE);
            mTvTag3.setText(mTaskInfo.label[2]);
        }
        mTvMoney.setText(
                (mTaskInfo.type.equals("1") ? "金币":"钻石") +
                        mTaskInfo.min_price + "-" +
                        mTaskInfo.max_price
        );

        // Type "1" shows only the maximum price with the gold prefix; any other type shows a
        // min-max range with the diamond prefix, as in "钻石5-10".
        if(mTaskInfo.type.equals("1")){
            mTvMoney.setText("金币" + mTaskInfo.max_price);
        }else{
            mTvMoney.setText("钻石" + mTaskInfo.min_price + "-" + mTaskInfo.max_price);
        }

        mTvTime.setText(String.format(getResources().getString(R.string.str_main_task_end_time),
                mTaskInfo.end_time));
        // examine_time is parsed with Integer.valueOf, so a value that is not numeric throws here.
        mTvExamine.setText(String.format(getResources().getString(R.string.str_main_task_examine_time),
                Integer.valueOf(mTaskInfo.examine_time)));
        // Selected means collected; the selector drawable shows the state.
        mTvCollect.setSelected(!mCollectId.equals("0"));

        // Every load builds a fresh WebView, and the old one is detached and destroyed so it does
        // not stay in the container.
        if (mWvPresentation != null) {
            mRlFragment.removeView(mWvPresentation);
            mWvPresentation.destroy();
        }
        mWvPresentation = new WebView(this);

        WebSettings mWebSettings = mWvPresentation.getSettings();
        // 设置支持 JavaScript
        mWebSettings.setJavaScriptEnabled(true);
        // After each page load, injected javascript: URLs pad the body; the trailing "void 0"
        // keeps the WebView from replacing the page with the result of the expression.
        mWvPresentation.setWebViewClient(new WebViewClient() {
            @Override public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mWvPresentation.loadUrl("javascript:document.body.style.paddingLeft=\"15px\"; void 0");
                mWvPresentation.loadUrl("javascript:document.body.style.paddingTop=\"19px\"; void 0");
                mWvPresentation.loadUrl("javascript:document.body.style.paddingRight=\"10px\"; void 0");
                mWvPresentation.loadUrl("javascript:document.body.style.paddingBottom=\"75px\"; void 0");
            }
        });

        // The HTML is loaded with a base URL so relative links resolve against the backend host. A
        // null content leaves the WebView blank.
        if(mTaskInfo.getContent() != null)
            mWvPresentation.loadDataWithBaseURL("http://api.backend.example", mTaskInfo.getContent(), "text/html", "utf-8", null);

        // The new WebView takes the old one's place while the description tab is shown; another
        // tab keeps its list, and changeTab shows the new WebView on return.
        if (mCurrentTab == 0) {
            mRlFragment.removeAllViews();
            mRlFragment.addView(mWvPresentation);
        }

        // The status banners are hidden before the switch, so exactly one or none is visible for
        // the current status.
        mLlStatusCommit.setVisibility(View.GONE);
        mTvStatusExamine.setVisibility(View.GONE);
        mTvStatusThrough.setVisibility(View.GONE);
        mTvStatusReject.setVisibility(View.GONE);

        switch (mTaskType) {
            case 1:
                mLlStatusCommit.setVisibility(View.VISIBLE);
                mTvExecute.setText("继续任务");
                mTvExecute.setEnabled(true);
                break;
            case 2:
                mTvStatusExamine.setVisibility(View.VISIBLE);
                mTvExecute.setText("查看提交");
                mTvExecute.setEnabled(true);
                break;
            case 3:
                mTvStatusThrough.setVisibility(View.VISIBLE);
                mTvExecute.setText("查看提交");
                mTvExecute.setEnabled(true);
                break;
            case 4:
                mTvStatusReject.setVisibility(View.VISIBLE);
                mTvExecute.setText("查看提交");
                mTvExecute.setEnabled(true);
                break;
            case 5:
                mTvExecute.setText("已放弃");
                mTvExecute.setEnabled(false);
                break;
            case 6:
                mTvStatusThrough.setVisibility(View.VISIBLE);
                mTvExecute.setText("查看提交");
                mTvExecute.setEnabled(true);
                break;
            default:
                // Status 0 with max_num "0" shows sold out and disables the button. Otherwise an
                // end_time at or before now shows expired, and a parse failure leaves the button
                // as it was.
                if("0".equals(maxNum) && mTaskType == 0){
                    mTvExecute.setText("已抢光");
                    mTvExecute.setEnabled(false);
                }else{
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
                    try {
                        Date d1 = df.parse(mTaskInfo.end_time);
                        long dd1 = d1.getTime();
                        long currentDate = System.currentTimeMillis();

                        if(dd1 <= currentDate){
                            mTvExecute.setText("已过期");
                            mTvExecute.setEnabled(false);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * All three tab labels are cleared first, and the chosen branch then selects one and swaps its
     * view into mRlFragment; clicking the current tab returns early.
     */
    private void changeTab(View v) {
        mTvDescribe.setSelected(false);
        mTvCorrelation.setSelected(false);
        mTvNearby.setSelected(false);
        switch (v.getId()) {
            case R.id.tv_describe:
                if (mCurrentTab == 0) {
                    return;
                }
                mRlFragment.removeAllViews();
                mRlFragment.addView(mWvPresentation);
                mCurrentTab = 0;
                mTvDescribe.setSelected(true);

                break;
            case R.id.tv_correlation:
                if (mCurrentTab == 1) {
                    return;
                }
                // Built once, on the first visit. Its layout manager refuses vertical scrolling so
                // the outer ScrollView scrolls the whole page, and later loads replace only the
                // adapter.
                if (mRvCorrelation == null) {
                    mRvCorrelation = new NoScrollRecyclerView(this);
                    mRvCorrelation.setHasFixedSize(true);
                    mRvCorrelation.setNestedScrollingEnabled(false);
                    mRvCorrelation.setLayoutManager(new LinearLayoutManager(this) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    mRvCorrelation.setAdapter(new TaskListRvAdapter(this, mCorrelationTask));
                }
                mRlFragment.removeAllViews();
                mRlFragment.addView(mRvCorrelation);
                mCurrentTab = 1;
                mTvCorrelation.setSelected(true);

                break;
            case R.id.tv_nearby:
                if (mCurrentTab == 2) {
                    return;
                }
                // Built the same way as the related list, on the first visit to the nearby tab.
                if (mRvNearby == null) {
                    mRvNearby = new NoScrollRecyclerView(this);
                    mRvNearby.setHasFixedSize(true);
                    mRvNearby.setNestedScrollingEnabled(false);
                    mRvNearby.setLayoutManager(new LinearLayoutManager(this) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    mRvNearby.setAdapter(new TaskListRvAdapter(this, mNearbyTask));
                }
                mRlFragment.removeAllViews();
                mRlFragment.addView(mRvNearby);
                mCurrentTab = 2;
                mTvNearby.setSelected(true);
                break;
        }
    }

    /**
     * The task is only given up after the user confirms, and the dialog closes right after the
     * request is sent.
     */
    private void showGiveupDialog() {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.giveupTask();
                dialog.dismiss();
            }
        });
        dialog.showGiveupTask();
    }

    /**
     * Ticks once per second and shows hours:minutes:seconds without zero padding; 3725 s shows
     * "1:2:5". When it finishes, the task is marked as given up (5) locally and initViewData
     * redraws the button and banners.
     */
    public void doCountDown() {
        mCountDownTimer = new CountDownTimer(mCountDown * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long time = millisUntilFinished / 1000;
                mTvLastTime.setText(time / 3600 + ":" + (time % 3600) / 60 + ":" + time % 60);
            }

            @Override
            public void onFinish() {
                mTvLastTime.setText("0:0:0");
                mTvExecute.setEnabled(false);
                mTaskType = 5;
                initViewData();
            }
        }.start();
    }

    @Override
    public void onCollected(String cid) {
        mCollectId = cid;

        mTvCollect.setSelected(!cid.equals("0"));
    }

    @Override
    public void onCancelCollected() {
        mCollectId = "0";

        mTvCollect.setSelected(!mCollectId.equals("0"));
    }

    @Override
    public void onExecuted(String crid) {
        mExecuteId = crid;

        Intent intent = new Intent(this, CommitTaskActivity.class);
        intent.putExtra("task_id", mTaskId);
        intent.putExtra("execute_id", mExecuteId);
        intent.putExtra("photo_num", mTaskInfo.img_num);
        // The commit screen gets the number of photos the task requires.
        startActivityForResult(intent, 101);
    }

    @Override
    public void onGiveupTask() {
        showToast("已放弃");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == RESULT_OK) {
            mPresenter.sendStatusChangeBroadcast();
            CommonDialog commonDialog = new CommonDialog(this);
            commonDialog.showCommitSuccess();
        }
    }

    /**
     * Ignores the broadcast's contents and simply reloads the task detail when the presenter
     * exists.
     */
    BroadcastReceiver mTaskChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(mPresenter != null){
                mPresenter.getTaskDetail();
            }
        }
    };

    @Override
    protected void onDestroy() {
        // the receiver is only registered once the presenter was created in onCreate
        if (mTaskChangeReceiver != null && mPresenter != null) {
            unregisterReceiver(mTaskChangeReceiver);
        }

        // Cancelling the timer stops onFinish from calling initViewData on a destroyed activity.
        if(mCountDownTimer != null){
            mCountDownTimer.cancel();
        }
        if (mWvPresentation != null) {
            mWvPresentation.destroy();
        }

        // Unregisters the listener added in onCreate, so the application no longer reaches this
        // finished activity.
        MyApplication.getInstance().removeUserInfoChangedListener(this);
        super.onDestroy();
    }

    /**
     * Null until the first detail load; initViewData and the share and execute paths read it.
     */
    private TaskModel mTaskInfo;

    /* (non-Javadoc)
     * @see com.share.sharead.login.OnUserInfoChangedListener#onUserInfoChange()
     */
    @Override
    public void onUserInfoChange() {
        if(mPresenter != null){
            mPresenter.getTaskDetail();
        }
    }


}
