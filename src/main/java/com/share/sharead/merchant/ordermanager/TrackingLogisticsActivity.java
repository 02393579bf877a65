/*
 * Screen that shows a shipment's carrier name, tracking number and list of tracking entries.
 * onCreate binds the views, then initView sets up the header and an empty list shared with the
 * adapter. If the launching intent carries a non-empty "logistics" string, initView shows a
 * loading view and asks OrderPresenter to query it, passing this activity as the callback. The
 * presenter answers through queryLogistics, which hides the loading view. It then either shows a
 * no-info toast or fills the two labels and appends the entries to the shared list.
 */
package com.share.sharead.merchant.ordermanager;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.merchant.bean.LogisticsBean;
import com.share.sharead.merchant.goodsviewer.ILogisticsInfoViewer;
import com.share.sharead.merchant.presenter.OrderPresenter;
import com.share.sharead.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TrackingLogisticsActivity extends BaseActivity implements ILogisticsInfoViewer {
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.logistics_name_tv)
    TextView logisticsNameTv;
    @BindView(R.id.logistics_order_no_tv)
    TextView logisticsOrderNoTv;
    @BindView(R.id.logistics_details_rv)
    RecyclerView logisticsDetailsRv;
    private OrderPresenter presenter;
    /**
     * The same list object is given to the adapter when it is built and again through setData
     * after each append.
     */
    private List<LogisticsBean.LogisticsData> list;
    private TrackingLogisticsAdapter trackingLogisticsAdapter;
    private String logistics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracking_logistics);
        // Binding has to happen before initView, because initView uses the bound views straight
        // away.
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("追踪物流");
        tvRight.setVisibility(View.GONE);
        presenter = OrderPresenter.getInstance();

        logisticsDetailsRv.setLayoutManager(new LinearLayoutManager(this));
        list = new ArrayList<>();
        trackingLogisticsAdapter = new TrackingLogisticsAdapter(this, list);
        logisticsDetailsRv.setAdapter(trackingLogisticsAdapter);

        // With no extras, or an empty value, no query is sent and no loading view appears, so the
        // list stays empty.
        if (getIntent().getExtras() != null) {
            logistics = getIntent().getExtras().getString("logistics");
            if (!TextUtils.isEmpty(logistics)) {
                showLoadingView();
                presenter.queryLogistics(logistics, this);
            }
        }

    }

    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }

    /**
     * The binding class attaches this to tv_left only. Any other id does nothing.
     */
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.tv_left) {//返回
            finish();
        }
    }

    @Override
    public void queryLogistics(LogisticsBean bean) {
        hideLoadingView();
        // A null bean and an empty data list both end in the same toast. Only the null case leaves
        // both labels unchanged.
        if (bean == null) {
            ToastUtil.showToast(this, "暂无物流信息");
        } else {
            logisticsNameTv.setText(bean.getName());
            logisticsOrderNoTv.setText(bean.getLogistics());
            if (bean.getData().size() == 0) {
                ToastUtil.showToast(this, "暂无物流信息");
            } else {
                bean.getData().size();
                List<LogisticsBean.LogisticsData> data = bean.getData();
                // Entries are added to what the list already holds, so a second callback would
                // stack onto the earlier entries.
                list.addAll(data);
                trackingLogisticsAdapter.setData(list);
            }
        }
    }
}
