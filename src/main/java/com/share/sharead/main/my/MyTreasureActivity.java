/*
 * Shows either the diamond or the gold balance with its bill, one tab at a time. mIsGold picks the
 * tab, first from the intent extra and then from tab clicks. showTab redraws everything from
 * mIsGold, mDiamondInfo and mGoldInfo, so each change to them is followed by a call to showTab.
 * onResume requests both balances. Each callback stores its info and redraws, so the answers may
 * arrive in either order: a missing one reads as "0" with an empty bill. An exchange sends the
 * typed gold amount, and on success the input is cleared and both balances are reloaded.
 */
package com.share.sharead.main.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.main.my.bean.BillInfo;
import com.share.sharead.main.my.bean.MyDiamondInfo;
import com.share.sharead.main.my.bean.MyGoldInfo;
import com.share.sharead.main.my.iviewer.IGetMyTreasureViewer;
import com.share.sharead.main.my.presenter.MyPresenter;

import java.util.List;

/**
 * 我的钻石 / 我的金币: the balance and bill of one of the two, chosen by the tabs. Diamonds can be
 * withdrawn (10 钻石 = 1 元); gold can be exchanged for diamonds.
 */
public class MyTreasureActivity extends BaseActivity implements View.OnClickListener, IGetMyTreasureViewer {

    /**
     * Intent extra key shared by getGotoIntent and onCreate.
     */
    private static final String IS_GOLD = "is_gold";

    private TextView mTvDiamond;
    private TextView mTvGold;
    private TextView mTvBalance;
    private View mLlDiamondOption;
    private View mLlGoldOption;
    private EditText mEtGold;
    /**
     * Created once with the activity. showTab only swaps the list it shows.
     */
    private BillAdapter mAdapter = new BillAdapter();

    private boolean mIsGold;
    private MyDiamondInfo mDiamondInfo;
    private MyGoldInfo mGoldInfo;

    /**
     * isGold picks the gold view, otherwise the diamond view opens. Started from a push receiver
     * too, so the intent carries NEW_TASK.
     */
    public static Intent getGotoIntent(Context context, boolean isGold) {
        Intent intent = new Intent(context, MyTreasureActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(IS_GOLD, isGold);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_treasure);
        // Without the extra, the diamond view opens.
        mIsGold = getIntent().getBooleanExtra(IS_GOLD, false);

        ((TextView) findViewById(R.id.tv_title)).setText("我的财富");
        mTvDiamond = (TextView) findViewById(R.id.tv_diamond);
        mTvGold = (TextView) findViewById(R.id.tv_gold);
        mTvBalance = (TextView) findViewById(R.id.tv_balance);
        mLlDiamondOption = findViewById(R.id.ll_diamond_option);
        mLlGoldOption = findViewById(R.id.ll_gold_option);
        mEtGold = (EditText) findViewById(R.id.et_gold);
        RecyclerView rvBill = (RecyclerView) findViewById(R.id.rv_bill);
        rvBill.setLayoutManager(new LinearLayoutManager(this));
        rvBill.setAdapter(mAdapter);

        // All six views go to onClick(View), which dispatches by id.
        int[] ids = {R.id.tv_left, R.id.tv_diamond, R.id.tv_gold, R.id.tv_card, R.id.tv_wx, R.id.tv_exchange};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
        // The first draw happens before any data arrives: both counts read "0" and the bill is
        // empty.
        showTab();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on return from a withdrawal.
        MyPresenter.getInstance().getMyDiamond(this);
        // The two requests are separate, and each callback redraws on its own.
        MyPresenter.getInstance().getMyGold(this);
    }

    private String diamondCount() {
        // A null info or a null balance gives "0", so the tab labels and the withdrawal page never
        // receive null.
        return mDiamondInfo == null || mDiamondInfo.getBalance() == null ? "0" : mDiamondInfo.getBalance();
    }

    private String goldCount() {
        return mGoldInfo == null || mGoldInfo.getGold() == null ? "0" : mGoldInfo.getGold();
    }

    private void showTab() {
        // Exactly one of the two tabs is selected.
        mTvDiamond.setSelected(!mIsGold);
        mTvGold.setSelected(mIsGold);
        mTvDiamond.setText("钻石 " + diamondCount());
        mTvGold.setText("金币 " + goldCount());
        mTvBalance.setText(mIsGold ? goldCount() : diamondCount());
        mLlDiamondOption.setVisibility(mIsGold ? View.GONE : View.VISIBLE);
        mLlGoldOption.setVisibility(mIsGold ? View.VISIBLE : View.GONE);
        // The bill follows the tab: the gold list or the diamond list. A null info gives an empty
        // list.
        if (mIsGold) {
            mAdapter.setData(mGoldInfo == null ? null : mGoldInfo.getGold_list());
        } else {
            mAdapter.setData(mDiamondInfo == null ? null : mDiamondInfo.getFiance_list());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_diamond:
                mIsGold = false;
                showTab();
                break;
            case R.id.tv_gold:
                mIsGold = true;
                showTab();
                break;
            case R.id.tv_card:
                // tv_card passes 0 and tv_wx passes 1 to GetCashActivity, each with the current
                // diamond count, which is "0" before data arrives.
                startActivity(GetCashActivity.getGotoIntent(this, 0, diamondCount()));
                break;
            case R.id.tv_wx:
                startActivity(GetCashActivity.getGotoIntent(this, 1, diamondCount()));
                break;
            case R.id.tv_exchange:
                // Trimmed input. Only an empty string is rejected here; any other text is sent to
                // the presenter as it is.
                String gold = mEtGold.getText().toString().trim();
                if (TextUtils.isEmpty(gold)) {
                    showToast("请输入兑换的金币数量");
                    return;
                }
                // Hidden in onGoldToDiamond.
                showLoadingView();
                MyPresenter.getInstance().changeGoldToDiamond(gold, this);
                break;
        }
    }

    @Override
    public void onGetMyDiamond(MyDiamondInfo myDiamondInfo) {
        mDiamondInfo = myDiamondInfo;
        // Redraws the current tab. The diamond count also updates the diamond tab label even while
        // the gold tab is shown.
        showTab();
    }

    @Override
    public void onGetMyGold(MyGoldInfo myGoldInfo) {
        mGoldInfo = myGoldInfo;
        showTab();
    }

    @Override
    public void onGoldToDiamond() {
        hideLoadingView();
        showToast("兑换成功");
        mEtGold.setText("");
        // The exchange changes both balances, so both are fetched again.
        MyPresenter.getInstance().getMyDiamond(this);
        MyPresenter.getInstance().getMyGold(this);
    }

    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }

    private class BillAdapter extends RecyclerView.Adapter<BillAdapter.BillHolder> {
        private List<BillInfo> mBills;

        /**
         * Replaces the list and redraws every row. Null means zero rows.
         */
        void setData(List<BillInfo> bills) {
            mBills = bills;
            notifyDataSetChanged();
        }

        @Override
        public BillHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BillHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_commission_detail, parent, false));
        }

        @Override
        public void onBindViewHolder(BillHolder holder, int position) {
            BillInfo bill = mBills.get(position);
            holder.tvName.setText(bill.getName());
            holder.tvTime.setText(bill.getCreate_time());
            // The price string is shown as received, with no unit added.
            holder.tvMoney.setText(bill.getPrice());
        }

        @Override
        public int getItemCount() {
            return mBills == null ? 0 : mBills.size();
        }

        class BillHolder extends RecyclerView.ViewHolder {
            TextView tvName;
            TextView tvTime;
            TextView tvMoney;

            BillHolder(View itemView) {
                super(itemView);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
                tvTime = (TextView) itemView.findViewById(R.id.tv_time);
                tvMoney = (TextView) itemView.findViewById(R.id.tv_money);
            }
        }
    }
}
