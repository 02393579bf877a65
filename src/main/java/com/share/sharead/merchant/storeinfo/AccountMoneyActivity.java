/*
 * Shows the merchant's account balance and a list of money records, and links to the withdrawal
 * screen. initView starts a balance request through the shared StorePresenter, and the presenter
 * calls back into getMoneyInfo, which fills the balance text and the adapter's list. A click on
 * the withdrawal view sets a flag, so onResume asks for the balance again when the user comes back
 * from that screen. The views must be bound before initView runs, because initView uses every view
 * field.
 */
package com.share.sharead.merchant.storeinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.main.my.GetCashActivity;
import com.share.sharead.merchant.bean.MoneyBean;
import com.share.sharead.merchant.presenter.StorePresenter;
import com.share.sharead.merchant.storeviewer.IGetMoneyAndListViewer;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the presenter's callback viewer, so the presenter's response comes back
 * through getMoneyInfo on this instance.
 */
public class AccountMoneyActivity
        extends BaseActivity
        implements IGetMoneyAndListViewer {

    /**
     * Set by ButterKnife.bind through AccountMoneyActivity_ViewBinding; they are null before
     * binding.
     */
    TextView tvLeft;
    TextView tvTitle;
    TextView tvRight;
    TextView moneyTv;
    TextView withdrawalTv;
    ListView accountMoneyLv;

    private AccountMoneyAdapter adapter;
    /**
     * Handed to the adapter by reference in getMoneyInfo, so clearing and refilling it changes
     * what the adapter shows.
     */
    private List<MoneyBean.MoneyData> list;

    private StorePresenter presenter;

    /**
     * True only between a withdrawal click and the next onResume; it keeps the first onResume
     * after onCreate from sending a second request.
     */
    private boolean isTiXian = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_money);
        // Must come before initView, which calls methods on the bound views.
        ButterKnife.bind(this);
        initView();
    }


    public void initView() {
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("账户余额");
        tvRight.setVisibility(View.GONE);

        // Both this screen and the store-edit screens use the same presenter instance.
        presenter = StorePresenter.getInstance();
        list = new ArrayList<>();
        adapter = new AccountMoneyAdapter(this);
        accountMoneyLv.setAdapter(adapter);
        // Hidden again in getMoneyInfo when the response arrives.
        showLoadingView();
        presenter.getMoneyInfo(MyApplication.getInstance().getUserId_2(), this);
    }

    /**
     * Bound to tv_left and withdrawal_tv; other view ids fall through the switch and do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.withdrawal_tv:
                isTiXian = true;
                String money = moneyTv.getText().toString().trim();
                // Only the exact text "0.00" is turned into "0"; any other balance text, such as
                // "12.50", is passed on as shown.
                if (money.equals("0.00")) {
                    money = "0";
                }
                // The intent is built by GetCashActivity's own factory with the fixed argument 1
                // and the balance string, and its target class is then set again.
                Intent i = GetCashActivity.getGotoIntent(AccountMoneyActivity.this, 1, money);
                i.setClass(this, GetCashActivity.class);
                startActivity(i);
                break;
        }
    }

    /**
     * On a null response only the loading view is hidden, and the old balance and list stay on
     * screen.
     */
    @Override
    public void getMoneyInfo(MoneyBean money) {
        hideLoadingView();
        if (money != null) {
            moneyTv.setText(money.getMoney());
            if (money.getData() != null) {
                // Clearing before addAll makes a refresh replace the records: a first response of
                // 3 items and a second of 2 leaves 2 rows, not 5.
                list.clear();
                List<MoneyBean.MoneyData> dataList = money.getData();
                list.addAll(dataList);
                // notifyDataSetChanged inside setData redraws the list.
                adapter.setData(list);
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refresh the balance after returning from the withdrawal screen
        if (isTiXian) {
            // No loading view is shown for this refresh, so only the balance and list change when
            // the response arrives.
            presenter.getMoneyInfo(MyApplication.getInstance().getUserId_2(), this);
            isTiXian = false;
        }

    }

    /**
     * Returns false to BaseActivity for this screen; its meaning comes from BaseActivity.
     */
    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }

}
