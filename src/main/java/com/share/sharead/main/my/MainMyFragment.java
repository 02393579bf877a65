/*
 * initView binds the header views, wires every id in CLICK_IDS to onClick and builds the task-tab
 * shortcuts. Whenever the tab becomes visible, through onResume or onHiddenChanged, refreshUser
 * draws the stored user and, when logged in, requests the profile and the commission balance.
 * onRequestSuccessful tells the two answers apart by request class, saves the profile and redraws.
 * The store row asks StorePresenter for the shop audit state instead. Its answer arrives in
 * getShopAuditStata or onErrors, which switch to merchant mode or open the audit screen, closing
 * the host activity.
 */
package com.share.sharead.main.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.base.BaseFragment;
import com.share.sharead.common.ShareMenuActivity;
import com.share.sharead.main.msg.MsgActivity;
import com.share.sharead.main.store.MyOrderActivity;
import com.share.sharead.merchant.MerchantMainActivity;
import com.share.sharead.merchant.bean.AuditBean;
import com.share.sharead.merchant.certification.ShapAuditStateActivity;
import com.share.sharead.merchant.presenter.StorePresenter;
import com.share.sharead.merchant.storeviewer.IShopAuditStataViewer;
import com.share.sharead.model.UserModel;
import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.BaseResponse;
import com.share.sharead.net.request.GetUserInfoReqeust;
import com.share.sharead.net.request.SimpleRequest;
import com.share.sharead.utils.GlideUtils;

import org.json.JSONObject;

/**
 * The "我的" tab: the user header and the rows that open the user's own screens. Every row but
 * "关于我们" needs a logged-in user; when logged out, isNeedLogin shows the login dialog instead.
 */
public class MainMyFragment extends BaseFragment implements View.OnClickListener, IShopAuditStataViewer {

    /**
     * Endpoint for the commission balance; its JSON answer is read in onRequestSuccessful.
     */
    private static final String COMMISSION_URL = "http://api.app.example/index.php/ApiHome/UserAccount/myCommission";

    private ScrollView mSvContent;
    private ImageView mIvHead;
    private TextView mTvName;
    private TextView mTvPhone;
    private TextView mTvCommission;
    /**
     * Last loaded commission as text: "0" until a balance arrives and again after logging out. It
     * is passed on to MyCommissionActivity.
     */
    private String mCommission = "0";

    /**
     * Each id must exist in fragment_main_my, since initView sets a listener on every one without
     * a null check.
     */
    private static final int[] CLICK_IDS = {R.id.ll_user, R.id.tv_diamond, R.id.tv_gold, R.id.tv_commission,
            R.id.tv_my_task, R.id.tv_my_order, R.id.tv_order_no_pay, R.id.tv_order_receive, R.id.tv_order_complete,
            R.id.tv_order_return, R.id.tv_msg, R.id.tv_collect, R.id.tv_collect_goods, R.id.tv_my_circle,
            R.id.tv_collect_circle, R.id.tv_roll, R.id.tv_black, R.id.tv_store, R.id.tv_share, R.id.tv_feedback,
            R.id.tv_about};

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_main_my;
    }

    @Override
    public void initView() {
        mSvContent = (ScrollView) mRootView.findViewById(R.id.sv_content);
        mIvHead = (ImageView) mRootView.findViewById(R.id.iv_head);
        mTvName = (TextView) mRootView.findViewById(R.id.tv_name);
        mTvPhone = (TextView) mRootView.findViewById(R.id.tv_phone);
        mTvCommission = (TextView) mRootView.findViewById(R.id.tv_commission);
        for (int id : CLICK_IDS) {
            mRootView.findViewById(id).setOnClickListener(this);
        }

        // One shortcut per task tab after "全部", each opening MyTaskActivity on that tab.
        LinearLayout llTaskTabs = (LinearLayout) mRootView.findViewById(R.id.ll_task_tabs);
        String[] titles = getResources().getStringArray(R.array.my_task_tab_name);
        // Starts at index 1. With four titles this adds three shortcuts for types 1 to 3, and
        // weight 1 with zero width gives them equal shares of the row.
        for (int i = 1; i < titles.length; i++) {
            // Copied into a final local so the anonymous listener can capture it.
            final int type = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            // setPadding takes pixels, not dp.
            tab.setPadding(0, 24, 0, 24);
            tab.setGravity(android.view.Gravity.CENTER);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMyTask(type);
                }
            });
            llTaskTabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every return to the screen, so changes made in screens opened from here
        // show up.
        refreshUser();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Showing a hidden fragment does not call onResume, so switching back to this tab
            // refreshes here.
            refreshUser();
        }
    }

    public void scrollToTop() {
        // MainActivity calls this right after committing the tab, before the view may exist.
        if (mSvContent != null) {
            mSvContent.scrollTo(0, 0);
        }
    }

    private boolean isLoggedIn() {
        // Logged in means a non-empty user id; the stored profile may still be null.
        return !MyApplication.getInstance().getUserId_2().isEmpty();
    }

    /**
     * Shows the stored user at once, then asks the server for the current profile and commission.
     */
    private void refreshUser() {
        showUser();
        if (!isLoggedIn()) {
            return;
        }
        // The two answers arrive separately at onRequestSuccessful.
        sendRequest(new GetUserInfoReqeust(MyApplication.getInstance().getUserId_2()), UserModel.class);
        sendRequest(new SimpleRequest(COMMISSION_URL, true), JSONObject.class);
    }

    private void showUser() {
        UserModel user = MyApplication.getInstance().getUserInfo();
        // A logged-in user with no stored profile also gets the logged-out header until the
        // profile request answers.
        if (!isLoggedIn() || user == null) {
            mTvName.setText("登录/注册");
            mTvPhone.setText("");
            mIvHead.setImageResource(R.drawable.icon_touxiang_moren);
            mCommission = "0";
            // Plain label; the amount is appended when the commission request succeeds.
            mTvCommission.setText("佣金");
            return;
        }
        mTvName.setText(user.getName());
        mTvPhone.setText(user.getPhone());
        GlideUtils.setImageCircle(user.getHead_img(), mIvHead);
    }

    private void openMyTask(int type) {
        // Checks login itself because the shortcut tabs built in initView bypass onClick.
        if (MyApplication.getInstance().isNeedLogin(getContext())) return;
        Intent intent = new Intent(getContext(), MyTaskActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // About is the one row open to logged-out users, so it is handled before the login check.
        if (id == R.id.tv_about) {
            startActivity(new Intent(getContext(), AboutUsActivity.class));
            return;
        }
        if (MyApplication.getInstance().isNeedLogin(getContext())) return;

        Intent intent = null;
        switch (id) {
            case R.id.ll_user:
                intent = new Intent(getContext(), ModifyInfoActivity.class);
                break;
            case R.id.tv_diamond:
                intent = MyTreasureActivity.getGotoIntent(getContext(), false);
                break;
            case R.id.tv_gold:
                intent = MyTreasureActivity.getGotoIntent(getContext(), true);
                break;
            case R.id.tv_commission:
                intent = new Intent(getContext(), MyCommissionActivity.class);
                // Passes the last loaded balance, which is "0" if the request has not answered
                // yet.
                intent.putExtra(MyCommissionActivity.COMMISSION, mCommission);
                break;
            case R.id.tv_my_task:
                // openMyTask starts the activity itself and leaves intent null, so nothing is
                // started twice.
                openMyTask(0);
                break;
            case R.id.tv_my_order:
                // The number picks the order tab: 0 for the full list and 1 to 4 for the four
                // status rows.
                intent = MyOrderActivity.getShowTabIntent(getContext(), 0);
                break;
            case R.id.tv_order_no_pay:
                intent = MyOrderActivity.getShowTabIntent(getContext(), 1);
                break;
            case R.id.tv_order_receive:
                intent = MyOrderActivity.getShowTabIntent(getContext(), 2);
                break;
            case R.id.tv_order_complete:
                intent = MyOrderActivity.getShowTabIntent(getContext(), 3);
                break;
            case R.id.tv_order_return:
                intent = MyOrderActivity.getShowTabIntent(getContext(), 4);
                break;
            case R.id.tv_msg:
                intent = new Intent(getContext(), MsgActivity.class);
                break;
            case R.id.tv_collect:
                intent = new Intent(getContext(), MyCollectActivity.class);
                break;
            case R.id.tv_collect_goods:
                intent = new Intent(getContext(), MyCollectGoodsActivity.class);
                break;
            case R.id.tv_my_circle:
                intent = MyCircleListActivity.getGotoIntent(getContext(), false);
                break;
            case R.id.tv_collect_circle:
                intent = MyCircleListActivity.getGotoIntent(getContext(), true);
                break;
            case R.id.tv_roll:
                intent = new Intent(getContext(), MyRollActivity.class);
                break;
            case R.id.tv_black:
                intent = new Intent(getContext(), BlackListActivity.class);
                break;
            case R.id.tv_store:
                ((BaseActivity) getActivity()).showLoadingView();
                // The answer comes back through the IShopAuditStataViewer callbacks below, and
                // intent stays null here.
                StorePresenter.getInstance().getShopAuditState(MyApplication.getInstance().getUserId_2(), this);
                break;
            case R.id.tv_share:
                // Without a share bean the menu shares the user's invite page.
                intent = new Intent(getContext(), ShareMenuActivity.class);
                break;
            case R.id.tv_feedback:
                intent = new Intent(getContext(), FeedbackActivity.class);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
        if (request instanceof GetUserInfoReqeust) {
            // setUserInfo saves the profile and notifies its listeners before the header is
            // redrawn.
            MyApplication.getInstance().setUserInfo((UserModel) response.getContent());
            showUser();
        } else if (request instanceof SimpleRequest) {
            JSONObject jo = (JSONObject) response.getContent();
            String balance = jo.optString("balance");
            // optString gives "" for a missing key and "null" for a JSON null, and both become
            // "0". Example: a balance of 12.50 shows as 佣金 12.50.
            mCommission = balance.isEmpty() || balance.equals("null") ? "0" : balance;
            mTvCommission.setText("佣金 " + mCommission);
        }
    }

    /**
     * The store passed its audit: switch to the merchant identity and its home screen.
     */
    @Override
    public void getShopAuditStata(String msg) {
        ((BaseActivity) getActivity()).hideLoadingView();
        // Identity 2 is the one isMerchant checks, and setMyIdentity saves it to
        // SharedPreferences.
        MyApplication.getInstance().setMyIdentity(2);
        startActivity(new Intent(getContext(), MerchantMainActivity.class));
        // Closes the user-side host activity, so back does not return to it.
        getActivity().finish();
    }

    /**
     * 202 (pending) and 203 (failed) open the audit state screen, which leads back to MainActivity
     * itself; any other code is handled like every other request error.
     */
    @Override
    public void onErrors(int errorCode, String msg, AuditBean auditBean) {
        if (errorCode != 202 && errorCode != 203) {
            onError(errorCode, msg);
            return;
        }
        ((BaseActivity) getActivity()).hideLoadingView();
        Bundle bundle = new Bundle();
        bundle.putString("msgs", msg);
        bundle.putInt("codes", errorCode);
        // remark falls back to empty text when no audit bean came back.
        bundle.putString("remark", auditBean == null ? "" : auditBean.getRemark());
        Intent intent = new Intent(getContext(), ShapAuditStateActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        getActivity().finish();
    }
}
