/*
 * Merchant home screen that shows the store's name, description, balance, logo and review status.
 * initView pads the title bar below the status bar, asks StorePresenter for the store details and
 * registers on EventBus. getStoreDetails then fills the views, or opens shop certification when no
 * store exists. After the fragment has stopped once, each resume fetches the details again.
 * StoreDetailsBean events posted on the bus update the name, description and review state on the
 * main thread. onClick, wired by the view binding, opens the matching edit screen or switches the
 * user's identity.
 */
package com.share.sharead.merchant;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.base.BaseFragment;
import com.share.sharead.main.MainActivity;
import com.share.sharead.merchant.bean.StoreDetailsBean;
import com.share.sharead.merchant.certification.ShopCertificationActivity;
import com.share.sharead.merchant.presenter.StorePresenter;
import com.share.sharead.merchant.release.ReplaceLogoActivity;
import com.share.sharead.merchant.storeinfo.AccountMoneyActivity;
import com.share.sharead.merchant.storeinfo.ChangeShopIntroduceActivity;
import com.share.sharead.merchant.storeinfo.ChangeShopNameActivity;
import com.share.sharead.merchant.storeviewer.IStoreDetailsViewer;
import com.share.sharead.utils.SPUtils;
import com.share.sharead.utils.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainNavigationFragment extends BaseFragment implements IStoreDetailsViewer {
    //切换身份
    TextView tvChangeIdentity;
    //logo
    ImageView ivLogo;
    //名称
    TextView tvName;
    //描述
    TextView tvDescribe;
    //标题栏
    RelativeLayout vTitle;
    //余额
    TextView tvBalance;
    //红包余额布局
    LinearLayout llMoney;
    //编辑店铺名称
    TextView tvModifyName;
    //修改描述
    TextView tvModifyDes;
    TextView storeMoney;
    //审核状态
    TextView auditState;



    private StorePresenter presenter;

    private String logoUrl;

    /**
     * Stays false until the first onStop. This keeps the first onResume from repeating the request
     * initView already sent, while returning from another screen triggers a refetch.
     */
    private boolean isLoad = false;
    /**
     * Holds the last status seen in getStoreDetails. userEventBus uses a local variable with the
     * same name and does not touch this field.
     */
    private String status;


    @Override
    public void initView() {
        // The top padding equals the status bar height, so the title content starts below the
        // status bar.
        vTitle.setPadding(0, StatusBarUtil.getStatusBarHeight(getContext()), 0, 0);
        presenter = StorePresenter.getInstance();
        presenter.getStoreDetailsInfo(MyApplication.getInstance().getUserId_2(), this);
        // Paired with unregister in onDestroyView, so the fragment receives store events only
        // while its views exist.
        EventBus.getDefault().register(this);
    }


    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_main_navigation;
    }

    public void onClick(View view) {
        // Shared by the branches that send extras. The balance branch builds its own intent.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_logo://编辑头像
                intent.setClass(getActivity(), ReplaceLogoActivity.class);
                Bundle bundle = new Bundle();
                // Sends the logo URL from the last details response. Before any response arrives
                // this is null.
                bundle.putString("logo", logoUrl);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
                break;
            case R.id.ll_money://账户余额
                startActivity(new Intent(getActivity(), AccountMoneyActivity.class));
                break;
            case R.id.tv_modify_name://编辑店铺名称
                intent.setClass(getActivity(), ChangeShopNameActivity.class);
                Bundle bundle1 = new Bundle();
                // Passes the name currently shown, which may come from the latest response or from
                // an event.
                bundle1.putString("store_name", tvName.getText().toString());
                intent.putExtras(bundle1);
                startActivity(intent);

                break;
            case R.id.tv_modify_des://编辑文案
                intent.setClass(getActivity(), ChangeShopIntroduceActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putString("introduce", tvDescribe.getText().toString().trim());
                intent.putExtras(bundle2);
                startActivity(intent);

                break;
            case R.id.tv_change_identity:
                // The identity is switched to 1 before MainActivity starts, and this activity is
                // then finished so Back does not return to the merchant screen.
                MyApplication.getInstance().setMyIdentity(1);
                startActivity(new Intent(getContext(), MainActivity.class));
                getActivity().finish();

                break;
            default:
                break;
        }


    }

    @Override
    public void getStoreDetails(StoreDetailsBean bean) {
        // A missing bean or a missing id both count as having no store, and the else branch sends
        // the user to shop certification.
        if (bean != null && bean.getId() != null) {
            tvName.setText(bean.getStore_name());
            tvDescribe.setText(bean.getStore_explain());
            tvBalance.setText(bean.getMoney());
            logoUrl = bean.getLogo();

            status = bean.getStatus();
            // Status "1" shows 申请中 and blocks name editing; "3" shows 已拒绝 and allows it; "2" hides
            // the label. Any other non-empty value leaves the views unchanged. An empty status
            // allows editing but leaves the label as it was.
            if (!TextUtils.isEmpty(status)) {
                if (status.equals("1")) {//申请中
                    tvModifyName.setClickable(false);
                    auditState.setVisibility(View.VISIBLE);
                    auditState.setText("申请中");
                } else if (status.equals("3")) {//已拒绝
                    tvModifyName.setClickable(true);
                    auditState.setVisibility(View.VISIBLE);
                    auditState.setText("已拒绝");
                } else if (status.equals("2")) {//已同意
                    auditState.setVisibility(View.GONE);
                    tvModifyName.setClickable(true);
                }
            } else {
                //默认请求审核
                tvModifyName.setClickable(true);
            }


            // With no logo URL, the bundled default store logo drawable is shown instead.
            if (TextUtils.isEmpty(logoUrl)) {//设置默认头像
                Glide.with(getActivity()).load(R.drawable.icon_sclogo).into(ivLogo);
            } else {
                Glide.with(getActivity()).load(logoUrl).into(ivLogo);
            }

            //保存ID
            String id = bean.getId();
            // Saves the store id under "store_id" so other screens can read it back later.
            SPUtils.getInstance(getActivity()).putValue("store_id", id);
        } else {//没有就去开店
            startActivity(new Intent(getActivity(), ShopCertificationActivity.class));
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Skipped on the first resume, because initView has already sent the same request.
        if (isLoad) {
            presenter.getStoreDetailsInfo(MyApplication.getInstance().getUserId_2(), this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onStop() {
        super.onStop();
        isLoad = true;
    }


    /**
     * Applies the same status mapping as getStoreDetails, but from a posted bean. Balance, logo
     * and saved id are left unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(StoreDetailsBean bean) {

        String status = bean.getStatus();
        tvDescribe.setText(bean.getStore_explain());
        tvName.setText(bean.getStore_name());
        if (!TextUtils.isEmpty(status)) {
            if (status.equals("1")) {//申请中
                tvModifyName.setClickable(false);
                auditState.setVisibility(View.VISIBLE);
                auditState.setText("申请中");
            } else if (status.equals("3")) {//已拒绝
                tvModifyName.setClickable(true);
                auditState.setVisibility(View.VISIBLE);
                auditState.setText("已拒绝");
            } else if (status.equals("2")) {//已同意
                auditState.setVisibility(View.GONE);
                tvModifyName.setClickable(true);
            }
        } else {
            //默认请求审核
            tvModifyName.setClickable(true);
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops delivery of store events once the views they write to are gone.
        EventBus.getDefault().unregister(this);

    }


}
