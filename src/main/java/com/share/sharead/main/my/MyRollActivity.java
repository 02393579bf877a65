/*
 * Lists the user's coupons. onCreate binds the views through ButterKnife, attaches an adapter
 * before any data exists, shows the loading view and asks MyPresenter for the list. onGetMyRoll
 * stores the answer in mRolls and refreshes that same adapter, which reads mRolls and treats null
 * as zero rows.
 */
package com.share.sharead.main.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.main.my.bean.CouponsInfo;
import com.share.sharead.main.my.iviewer.IGetMyRollViewer;
import com.share.sharead.main.my.presenter.MyPresenter;

import java.util.List;

/**
 * 我的优惠卷: the user's coupons, shown with the same row as the coupon dialog of OrderPayActivity.
 */
public class MyRollActivity extends BaseActivity implements IGetMyRollViewer {

    /**
     * These are filled by ButterKnife.bind in onCreate, so they stay package-visible and are null
     * until that call.
     */
    TextView tvLeft;
    TextView tvTitle;
    TextView tvRight;
    RecyclerView rvDynamic;
    private List<CouponsInfo> mRolls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_roll);
        // Must run before tvTitle and rvDynamic are used below.
        ButterKnife.bind(this);
        tvTitle.setText("我的优惠卷");
        rvDynamic.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with zero rows, because mRolls is null until onGetMyRoll.
        rvDynamic.setAdapter(new RollAdapter());
        showLoadingView();
        // No goods id: all of the user's coupons.
        MyPresenter.getInstance().getMyRollList("", this);
    }

    /**
     * Wired to tv_left by the generated binding.
     */
    public void onClick() {
        finish();
    }

    @Override
    public void onGetMyRoll(List<CouponsInfo> list) {
        hideLoadingView();
        mRolls = list;
        // This is the RollAdapter set in onCreate. All rows are redrawn from the new list.
        rvDynamic.getAdapter().notifyDataSetChanged();
    }

    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }

    private class RollAdapter extends RecyclerView.Adapter<RollAdapter.RollHolder> {

        @Override
        public RollHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RollHolder(getLayoutInflater().inflate(R.layout.dialog_orderpay_coupon_count, parent, false));
        }

        @Override
        public void onBindViewHolder(RollHolder holder, int position) {
            CouponsInfo roll = mRolls.get(position);
            // With money "10" and quota "100", the row reads "10元" and "满100元可用".
            holder.tvName.setText(roll.getMoney() + "元");
            holder.tvTime.setText("满" + roll.getQuota() + "元可用");
            // The validity period is the start and end strings joined by a hyphen, unformatted.
            holder.tvContent.setText(roll.getStartTime() + "-" + roll.getEndTime());
        }

        @Override
        public int getItemCount() {
            return mRolls == null ? 0 : mRolls.size();
        }

        class RollHolder extends RecyclerView.ViewHolder {
            TextView tvName;
            TextView tvTime;
            TextView tvContent;

            RollHolder(View itemView) {
                super(itemView);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
                tvTime = (TextView) itemView.findViewById(R.id.tv_time);
                tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            }
        }
    }
}
