/*
 * Shows the current user's list of BlackBean entries in a RecyclerView, or an empty layout when
 * there are none, and lets each row cancel its entry. onCreate binds the views, shows a loading
 * view and asks MyPresenter for the list. The presenter answers through getBlackSuccess, which
 * stores the list and sets a new BlackAdapter over it. A cancel goes through the presenter too,
 * and cancleBlackSuccess fetches the full list again rather than removing the row locally.
 */
package com.share.sharead.main.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.main.my.bean.BlackBean;
import com.share.sharead.main.my.iviewer.IGetBlackViewer;
import com.share.sharead.main.my.presenter.MyPresenter;
import com.share.sharead.utils.GlideUtils;

import java.util.List;

public class MyRollListActivity extends BaseActivity implements IGetBlackViewer {

    /**
     * These four views are assigned by the generated MyRollListActivity_ViewBinding that
     * ButterKnife.bind looks up for this class. They are null before bind runs.
     */
    TextView tvLeft;
    TextView tvTitle;
    RecyclerView blackRv;
    RelativeLayout emptyLayout;
    private List<BlackBean> blackList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_roll_list);
        // Must run after setContentView and before the views below are used, because this call is
        // what assigns them.
        ButterKnife.bind(this);
        blackRv.setLayoutManager(new LinearLayoutManager(this));
        tvTitle.setText("我的优惠卷");
        showLoadingView();
        // The result comes back through getBlackSuccess, which hides the loading view shown just
        // above.
        MyPresenter.getInstance().getBlackList(MyApplication.getInstance().getUserId_2(), this);
    }

    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }


    public void onClick(View view) {
        this.finish();
    }

    @Override
    public void getBlackSuccess(List<BlackBean> list) {
        hideLoadingView();
        // A null or empty result hides the list and shows the empty layout. Any earlier adapter
        // stays attached but is not visible.
        if (list == null || list.size() < 1) {
            emptyLayout.setVisibility(View.VISIBLE);
            blackRv.setVisibility(View.GONE);
            return;
        }
        blackRv.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        blackList = list;
        // A fresh adapter is set on every load. It reads blackList, so the list must be stored
        // before this line.
        blackRv.setAdapter(new BlackAdapter());
    }

    @Override
    public void cancleBlackSuccess(String bid) {
        hideLoadingView();
        // The whole list is fetched again after a cancel, and getBlackSuccess rebuilds the rows
        // from it.
        MyPresenter.getInstance().getBlackList(MyApplication.getInstance().getUserId_2(), this);
    }

    public class BlackHolder extends RecyclerView.ViewHolder {
        //头像
        ImageView blackIv;
        //名字
        TextView blackName;

        TextView cancelBlack;
        //时间
        TextView blackTime;

        public BlackHolder(View view) {
            super(view);
            blackIv = view.findViewById(R.id.item_black_iv);
            blackName = view.findViewById(R.id.item_black_name);
            blackTime = view.findViewById(R.id.item_black_time);
            cancelBlack = view.findViewById(R.id.item_cancel_black);

        }
    }

    public class BlackAdapter extends RecyclerView.Adapter<BlackHolder> {

        @Override
        public BlackHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(MyRollListActivity.this).inflate(R.layout.item_black, parent, false);
            BlackHolder zpxhHolder = new BlackHolder(view);

            return zpxhHolder;
        }

        @Override
        public void onBindViewHolder(BlackHolder holder, int position) {
            // b is final so the click listener below cancels the entry bound at this moment. The
            // listener is replaced on every bind, so a recycled holder never keeps an earlier
            // entry's bid.
            final BlackBean b = blackList.get(position);
            GlideUtils.setImageCircle(b.getHead_img(), holder.blackIv);
            holder.blackName.setText(b.getBname());
            holder.blackTime.setText(b.getCreate_time());
            holder.cancelBlack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoadingView();
                    // The presenter replies through cancleBlackSuccess on this activity.
                    MyPresenter.getInstance().cancleBlack(MyApplication.getInstance().getUserId_2(), b.getBid(), MyRollListActivity.this);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 until a non-empty load has stored blackList.
            if (blackList != null) {
                return blackList.size();
            }
            return 0;
        }

    }
}
