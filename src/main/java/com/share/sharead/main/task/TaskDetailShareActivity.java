/*
 * Shows one task's details, fetched through TaskDetailPresenter for the id passed in the launching
 * intent, and lets the user share, collect or uncollect, give up, and switch between a description
 * tab and related or nearby task lists. The presenter answers through initTaskDetailView, which
 * stores the detail pieces in fields, restarts the countdown and then calls initViewData to redraw
 * the page. A status-change broadcast and user-info changes both trigger a fresh fetch, so the
 * page redraws whenever the task changes elsewhere. mCollectId drives the collect button in both
 * directions, and mCurrentTab records which single view the tab container mRlFragment currently
 * holds.
 */
package com.share.sharead.main.task;

import android.app.Activity;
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
import com.share.sharead.main.my.bean.CouponsInfo;
import com.share.sharead.main.store.bean.GoodsInfo;
import com.share.sharead.main.task.Presenter.TaskDetailPresenter;
import com.share.sharead.main.task.view.ITaskDetailView;
import com.share.sharead.model.TaskDetailModel;
import com.share.sharead.model.TaskModel;
import com.share.sharead.widget.NoScrollRecyclerView;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 任务详情界面
 */
public class TaskDetailShareActivity extends BaseActivity implements ITaskDetailView, View.OnClickListener, OnUserInfoChangedListener {

	/**
	 * Intent extra key for the task id; onCreate finishes at once when it is missing or empty.
	 */
	public static final String TASK_ID="task_id";
	private String maxNum;
	private TextView mTvLeft; // 头部左侧返回按钮
	private TextView mTvTitle; // 头部标题

	private ScrollView mSvContent;
	private ImageView mIvCover;
	private ImageView mIvThumbnail; // 缩略图
	private TextView mTvTaskTitle; // 任务标题
	private TextView mTvTag1; // 标签1
	private TextView mTvTag2; // 标签2
	private TextView mTvTag3; // 标签3
	private TextView mTvMoney; // 任务赏金
	private TextView mTvTime; // 任务结束时间
	private TextView mTvExamine; // 获得赏金的审核时间
	private TextView mTvLastTime; // 执行状态时任务剩余时间
	private TextView mTvGiveUp; // 执行状态时的放弃按钮

	private LinearLayout mLlStatusCommit; // 已提交状态布局
	private TextView mTvStatusExamine; // 已被领取状态布局
	private TextView mTvStatusThrough; // 已完成状态布局
	private TextView mTvStatusReject; // 审核未通过状态布局

	private TextView mTvDescribe;   // 说明
	private TextView mTvCorrelation; // 相关任务
	private TextView mTvNearby; // 附近任务
	private FrameLayout mRlFragment; // Tab对应记录
	private WebView mWvPresentation; // 任务说明
	private RecyclerView mRvCorrelation; // 相关任务列表
	private RecyclerView mRvNearby; // 附近任务列表
	/**
	 * 0 is the description web view, 1 the related list, 2 the nearby list; changeTab ignores taps
	 * on the tab that is already current, and initViewData swaps in a rebuilt web view only while
	 * this is 0.
	 */
	private int mCurrentTab = 0; // 当前tab

	private TextView mTvShare; // 分享按钮
	private TextView mTvCollect; // 收藏按钮
	private ImageButton mIbGoTop; // 回到顶部按钮
	private GridView mIbGoodstask;

	private TaskDetailPresenter mPresenter;
	private TaskModel mTaskInfo;
	private ArrayList<TaskModel> mCorrelationTask;
	private ArrayList<TaskModel> mNearbyTask;
	private ArrayList<GoodsInfo> mTaskShop;
	private ArrayList<CouponsInfo> mTaskCoupons;
	/**
	 * "0" means not collected; any other value is the collect record id, which a second tap hands
	 * to cancelCollectTask.
	 */
	private String mCollectId="0";
	private String mTaskId;
	/**
	 * Execution record id, first taken from the detail's crid and later replaced by onExecuted
	 * before it is passed to CommitTaskActivity.
	 */
	private String mExecuteId="";
	/**
	 * Status code parsed from the detail's tasktype.type, with empty text giving 0; initViewData
	 * maps 1 to 6 onto the status views, and the countdown's finish forces 5.
	 */
	private int mTaskType;
	private CountDownTimer mCountDownTimer;
	/**
	 * Remaining seconds for the execution countdown, taken from count_down.
	 */
	private long mCountDown;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_task_share_detail);
		mTaskId = getIntent().getStringExtra(TASK_ID);
		// With no id there is nothing to fetch, so the activity closes before the presenter or
		// receiver exist; onDestroy relies on this by checking mPresenter before unregistering.
		if (TextUtils.isEmpty(mTaskId)) {
			finish();
			return;
		}
		
		mPresenter = new TaskDetailPresenter(this, mTaskId, this);
		initView();
		// The fetch starts only after initView, because its callback writes straight into the
		// views found there.
		mPresenter.getTaskDetail();
		// 任务状态变化后刷新数据
		registerReceiver(mTaskChangeReceiver, new IntentFilter("com.share.sharead.ACTION_TASK_STATUS_CHANGE"));
		// Removed again in onDestroy so the application does not keep calling a dead activity.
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
		mTvShare = (TextView) findViewById(R.id.tv_share);
		mTvCollect = (TextView) findViewById(R.id.tv_collect);
		mIbGoTop = (ImageButton) findViewById(R.id.ib_go_top);
		mIbGoodstask = (GridView)findViewById(R.id.tv_goods_task_id);

		mTvTitle.setText("任务详情");
		// Marks the description tab as selected to match the initial mCurrentTab of 0.
		mTvDescribe.setSelected(true);
		mTvLeft.setOnClickListener(this);
		mIbGoTop.setOnClickListener(this);
		mTvGiveUp.setOnClickListener(this);
		mTvDescribe.setOnClickListener(this);
		mTvCorrelation.setOnClickListener(this);
		mTvNearby.setOnClickListener(this);
		mTvShare.setOnClickListener(this);
		mTvCollect.setOnClickListener(this);

		// 显示指导页
		GuidanceDialog.showGuidanceDialog(this, 1);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_left: // 返回
				finish();
				break;
			case R.id.ib_go_top: // 回到顶部
				mSvContent.smoothScrollTo(0, 0);
				break;
			case R.id.tv_describe: // 说明tab
			case R.id.tv_correlation: // 相关任务tab
			case R.id.tv_nearby: // 附近任务tab
				changeTab(v);
				break;
			case R.id.tv_share: // 分享
				// Sharing needs a logged-in user; an empty user id shows the login dialog and
				// stops before anything else runs.
				if (MyApplication.getInstance().getUserId_2().isEmpty()){
					new CommonDialog(this).showNeedLogin();
					return;
				}
				// Tapping share before the detail has loaded does nothing.
				if (mTaskInfo == null) {
					break;
				}
				Intent intent = new Intent(this,ShareMenuActivity.class);
				ShareBean bean = new ShareBean();
				String user=MyApplication.getInstance().getUserId_2();
				// A random value in [0, 10000) is narrowed to float; the same number goes to the
				// presenter and into the randid parameter of the share link, so both carry an
				// identical value.
				double srand=new SecureRandom().nextDouble() * 10000;
				float  rand=(float) srand;
				mPresenter.getShareRand(rand);
				bean.setUrl("http://api.example/index.php/ApiHome/Share/index?id=" + mTaskInfo.getId()+"&userid="+user+"&randid="+rand);
				bean.setImgType(1);
				bean.setImgUrl(mTaskInfo.cover);
				bean.setTitle(getResources().getString(R.string.app_name));
				bean.setDescription(mTaskInfo.name);
				intent.putExtra(ShareMenuActivity.SHARE_BEAN,bean);
				startActivity(intent);
				break;
			case R.id.tv_collect: // 收藏
				if (mCollectId.equals("0")) {
					mPresenter.collectTask();
				} else {
					mPresenter.cancelCollectTask(mCollectId);
				}
				break;
			case R.id.tv_give_up: // 放弃任务
				showGiveupDialog();
				break;
		}
	}

	/**
	 * 设置任务详情内容
	 */

	private void initViewData() {
		//展示头部图片
		Glide.with(this).load(mTaskInfo.cover)
				.apply(RequestOptions.errorOf(R.drawable.img_banner_blank)).into(mIvCover);
		//任务缩略图
		Glide.with(this).load(mTaskInfo.thumbnail)
				.apply(RequestOptions.errorOf(R.drawable.img_thumbnail_blank)).into(mIvThumbnail);
		// 任务题目
		mTvTaskTitle.setText(mTaskInfo.name);
		// 任务类型图标
		if(mTaskInfo.type.equals("1")){
			// Type "1" and type "2" get their own title icons; any other type keeps whatever icon
			// was set before.
			mTvTaskTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_rw_jbrw,0,0,0);
		}else if(mTaskInfo.type.equals("2")){
			mTvTaskTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_rw_zsrw,0,0,0);
		}
		//商品
		if (mTaskShop != null && mTaskShop.size() > 0){

			// The goods grid gets an adapter only when the shop list has entries; otherwise an
			// adapter from an earlier load stays in place.
			mIbGoodstask.setAdapter(new TaskDetailAdapterActivity(TaskDetailShareActivity.this, mTaskShop));

		}


		// 标签
		mTvTag1.setVisibility(View.GONE);
		mTvTag2.setVisibility(View.GONE);
		mTvTag3.setVisibility(View.GONE);
		// The first tag also needs non-empty text, while the second and third show whenever the
		// array is long enough; for example labels {"", "a"} hide tag 1 and show "a" as tag 2.
		if (mTaskInfo.label.length > 0 && !TextUtils.isEmpty(mTaskInfo.label[0])) {
			mTvTag1.setVisibility(View.VISIBLE);
			mTvTag1.setText(mTaskInfo.label[0]);
		}
		if (mTaskInfo.label.length > 1) {
			mTvTag2.setVisibility(View.VISIBLE);
			mTvTag2.setText(mTaskInfo.label[1]);
		}
		if (mTaskInfo.label.length > 2) {
			mTvTag3.setVisibility(View.VISIBLE);
			mTvTag3.setText(mTaskInfo.label[2]);
		}
		// 任务赏金
		mTvMoney.setText((mTaskInfo.type.equals("1") ? "金币" : "钻石") + mTaskInfo.min_price + "-" + mTaskInfo.max_price);
		// The range text set just above is always overwritten: type "1" shows only max_price, type
		// "2" shows the min-max range, and any other type shows coupon text, e.g. couponsmoney 5
		// and couponsquota 50 give "优惠券：优惠5元，满50元可用".
		if(mTaskInfo.type.equals("1")){
			mTvMoney.setText("金币"  + mTaskInfo.max_price );
		}else if(mTaskInfo.type.equals("2")){
			mTvMoney.setText("钻石" + mTaskInfo.min_price + "-" + mTaskInfo.max_price );
		}else{
			mTvMoney.setText("优惠券："+"优惠"+mTaskInfo.couponsmoney+"元，满"+mTaskInfo.couponsquota+"元可用");
		}
		// 结束时间
		mTvTime.setText(String.format(getResources().getString(R.string.str_main_task_end_time), mTaskInfo.end_time));
		// 审核时间
		mTvExamine.setText(String.format(getResources().getString(R.string.str_main_task_examine_time), Integer.valueOf(mTaskInfo.examine_time)));

		// 收藏按钮
		mTvCollect.setSelected(!mCollectId.equals("0"));
		// 任务说明
		if (mWvPresentation != null) {
			// Every redraw builds a new WebView, so the old one is detached and destroyed first to
			// keep only one alive.
			mRlFragment.removeView(mWvPresentation);
			mWvPresentation.destroy();
		}
		 mWvPresentation = new WebView(this);
		mWvPresentation.getSettings().setJavaScriptEnabled(true);
		// Padding is pushed into the loaded page by JavaScript once it finishes, which is why
		// JavaScript is enabled on the line above.
		mWvPresentation.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				//页面加载完成时设置某些css样式
				mWvPresentation.loadUrl("javascript:document.body.style.paddingLeft=\"15px\"; void 0");
				mWvPresentation.loadUrl("javascript:document.body.style.paddingTop=\"19px\"; void 0");
				mWvPresentation.loadUrl("javascript:document.body.style.paddingRight=\"10px\"; void 0");
				mWvPresentation.loadUrl("javascript:document.body.style.paddingBottom=\"75px\"; void 0");
			}
		});
		// With null content the web view stays blank.
		if (mTaskInfo.getContent()!=null){
			mWvPresentation.loadDataWithBaseURL("http://api.example", mTaskInfo.getContent(), "text/html", "utf-8", null);
		}
		// 说明tab显示时替换旧的说明，其他tab保留列表，切回时再显示
		if (mCurrentTab == 0) {
			// On another tab the new web view is not attached yet; changeTab attaches it when the
			// user returns to the description tab.
			mRlFragment.removeAllViews();
			mRlFragment.addView(mWvPresentation);
		}
		// 任务状态
		mLlStatusCommit.setVisibility(View.GONE);
		mTvStatusExamine.setVisibility(View.GONE);
		mTvStatusThrough.setVisibility(View.GONE);
		mTvStatusReject.setVisibility(View.GONE);

		// All status views are hidden first and at most one is shown; 3 and 6 share the completed
		// view, while 5 (countdown expired) and codes outside 1 to 6 show none.
		switch (mTaskType) {
			case 1:
				mLlStatusCommit.setVisibility(View.VISIBLE);
				break;
			case 2:
				mTvStatusExamine.setVisibility(View.VISIBLE);
				break;
			case 3:
				mTvStatusThrough.setVisibility(View.VISIBLE);
				break;
			case 4:
				mTvStatusReject.setVisibility(View.VISIBLE);
				break;
			case 5:

				break;
			case 6:
				mTvStatusThrough.setVisibility(View.VISIBLE);
				break;
			default:
				if("0".equals(maxNum) && mTaskType==0){

				}else{
					try {
						SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						long initiateTime = simpleDateFormat.parse(mTaskInfo.end_time).getTime();
						long startTime = System.currentTimeMillis();
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}

				break;
		}
	}

	/**
	 * 说明、相关任务、附近任务tab切换
	 *
	 * @param view tab按钮
	 */
	private void changeTab(View view) {
		mTvDescribe.setSelected(false);
		mTvCorrelation.setSelected(false);
		mTvNearby.setSelected(false);
		// Each branch empties the container and adds only its own view, so mRlFragment never holds
		// two tab views at once.
		switch (view.getId()) {
			// 说明
			case R.id.tv_describe:
				if (mCurrentTab == 0) {
					return;
				}
				mRlFragment.removeAllViews();
				mRlFragment.addView(mWvPresentation);
				mCurrentTab = 0;
				mTvDescribe.setSelected(true);
				break;
			// 相关任务
			case R.id.tv_correlation:
				if (mCurrentTab == 1) {
					return;
				}
				// The list is built on the first visit and then reused; it starts with the list
				// held at that moment, and initTaskDetailView swaps in a new adapter on later
				// loads.
				if (mRvCorrelation == null) {
					mRvCorrelation = new NoScrollRecyclerView(this);
					mRvCorrelation.setHasFixedSize(true);
					mRvCorrelation.setNestedScrollingEnabled(false);
					// Vertical scrolling is turned off so the outer ScrollView scrolls the whole
					// page, list included.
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
			// 附近任务
			case R.id.tv_nearby:
				if (mCurrentTab == 2) {
					return;
				}
				// Built and reused the same way as the related list.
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
	 * 任务详情数据回调
	 *
	 * @param mTaskDetailModel 任务详情数据
	 */
	@Override
	public void initTaskDetailView(TaskDetailModel mTaskDetailModel) {
		maxNum = mTaskDetailModel.getMax_num();
		mTaskInfo = mTaskDetailModel.msg;
		mCorrelationTask = mTaskDetailModel.getTask();
		mNearbyTask = mTaskDetailModel.getNearby();
		// Lists that already exist get new adapters here; lists not yet built pick up the new
		// fields when changeTab first creates them.
		if (mRvCorrelation != null) {
			mRvCorrelation.setAdapter(new TaskListRvAdapter(this, mCorrelationTask));
		}
		if (mRvNearby != null) {
			mRvNearby.setAdapter(new TaskListRvAdapter(this, mNearbyTask));
		}
		mTaskShop = mTaskDetailModel.getShop();
		mTaskCoupons = mTaskDetailModel.getCoupons();
		mCollectId = mTaskDetailModel.getCollect();
		mExecuteId=mTaskDetailModel.crid;
		String type = mTaskDetailModel.tasktype.type;
		// A non-numeric value would make Integer.valueOf throw.
		if (TextUtils.isEmpty(type)) {
			mTaskType = 0;
		} else {
			mTaskType = Integer.valueOf(type);
		}
		String count_down = mTaskDetailModel.tasktype.count_down;
		// 先停掉上次加载的倒计时
		if (mCountDownTimer != null){
			mCountDownTimer.cancel();
		}
		if (!count_down.isEmpty()){
			mCountDown = Long.valueOf(count_down);
			// The countdown runs only in status 1 with time left, and one second is added first,
			// so count_down "90" starts a 91-second timer.
			if (mTaskType==1 && mCountDown>0){
				mCountDown++;
				doCountDown();
			}
		}
		// The redraw comes last because it reads every field set above.
		initViewData();
	}

	/**
	 * 显示放弃任务提示弹框
	 */
	private void showGiveupDialog() {
		// On confirm the presenter asks to give up the task and the dialog closes; the result
		// comes back through onGiveupTask.
		CommonDialog dialog = new CommonDialog(this);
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
	 * Each tick splits the remaining seconds into h:m:s without zero padding, e.g. 3725000 ms
	 * gives 3725 s, then 1 hour, 2 minutes and 5 seconds, shown as "1:2:5"; when it finishes, the
	 * status becomes 5 and initViewData redraws, which hides every status view.
	 */
	public void doCountDown(){
		mCountDownTimer = new CountDownTimer(mCountDown*1000, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				long seconds = millisUntilFinished/1000;
				long hours = seconds / 3600;
				seconds = seconds % 3600;
				long minute = seconds / 60;
				seconds = seconds % 60;
				mTvLastTime.setText(hours+":"+minute+":"+seconds);
			}

			@Override
			public void onFinish() {
				mTvLastTime.setText("0:0:0");
				mTaskType = 5;
				initViewData();
			}
		}.start();
	}

	/**
	 * 收藏成功回调
	 *
	 * @param collectId 收藏记录id
	 */
	@Override
	public void onCollected(String collectId) {
		// Storing the returned id makes the next tap on the collect button cancel this record.
		mCollectId = collectId;
		mTvCollect.setSelected(!mCollectId.equals("0"));
	}

	/**
	 * 取消收藏回调
	 */
	@Override
	public void onCancelCollected() {
		mCollectId = "0";
		mTvCollect.setSelected(!mCollectId.equals("0"));
	}

	/**
	 * 接单完成回调
	 *
	 * @param executeId 执行记录id
	 */
	@Override
	public void onExecuted(String executeId) {
		// Request code 101 is the one onActivityResult checks to detect a successful commit.
		mExecuteId=executeId;
		Intent toCommitTask = new Intent(this, CommitTaskActivity.class);
		toCommitTask.putExtra("task_id", mTaskId);
		toCommitTask.putExtra("execute_id", mExecuteId);
		toCommitTask.putExtra("photo_num", mTaskInfo.img_num);
		startActivityForResult(toCommitTask, 101);
	}

	/**
	 * 放弃任务回调
	 */
	@Override
	public void onGiveupTask() {
		showToast("已放弃");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 任务提交成功
		if (requestCode == 101 && resultCode == Activity.RESULT_OK){
			mPresenter.sendStatusChangeBroadcast();
			new CommonDialog(this).showCommitSuccess();
		}
	}

	@Override
	protected void onDestroy() {
		// The receiver is registered only after the presenter is created, so a null presenter
		// means it was never registered, and unregistering it would throw.
		if (mPresenter != null) {
			unregisterReceiver(mTaskChangeReceiver);
		}
		if (mCountDownTimer!=null){
			mCountDownTimer.cancel();
		}
		// The current description web view is still attached, so it is destroyed here rather than
		// in initViewData.
		if (mWvPresentation != null) {
			mWvPresentation.destroy();
		}
		MyApplication.getInstance().removeUserInfoChangedListener(this);
		super.onDestroy();
	}

	// 任务状态变化后刷新数据
	BroadcastReceiver mTaskChangeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Refetching ends in initTaskDetailView, which redraws the whole page.
			if(mPresenter != null) {
				mPresenter.getTaskDetail();
			}
		}
	};

	@Override
	public void onUserInfoChange() {
		if(mPresenter != null) {
			mPresenter.getTaskDetail();
		}
	}
}
