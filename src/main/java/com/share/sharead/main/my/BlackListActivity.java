/*
 * Lists the users the current user has blacklisted and lets each one be removed. ButterKnife.bind
 * fills the fields. On creation the list is requested from the shared MyPresenter while the
 * loading view shows. getBlackSuccess switches between an empty-state layout and the list. Each
 * row's cancel action asks the presenter to remove that entry, after which cancleBlackSuccess
 * reloads the whole list.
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

public class BlackListActivity extends BaseActivity implements IGetBlackViewer {

    /**
     * These fields are package-private so the binding class can assign them; they stay null until
     * ButterKnife.bind runs in onCreate.
     */
    TextView tvLeft;
    TextView tvTitle;
    RecyclerView blackRv;
    RelativeLayout emptyLayout;
    /**
     * Backs the adapter. Each non-empty reply replaces it, and an empty reply leaves it as it was.
     */
    private List<BlackBean> blackList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_list);
        // Must run before any use of the bound fields below.
        ButterKnife.bind(this);
        blackRv.setLayoutManager(new LinearLayoutManager(BlackListActivity.this));
        tvTitle.setText("黑名单");
        showLoadingView();
        MyPresenter.getInstance().getBlackList(MyApplication.getInstance().getUserId_2(), this);
    }

    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }

    /**
     * The binding class wires this to the left title-bar view, since no listener is set on it in
     * this class; it closes the screen.
     */
    public void onClick(View view) {
        finish();
    }

    @Override
    public void getBlackSuccess(List<BlackBean> shieldBean) {
        hideLoadingView();
        // A null reply and a zero-size reply both show the empty layout and hide the list.
        if (shieldBean == null || shieldBean.size() < 1) {
            emptyLayout.setVisibility(View.VISIBLE);
            blackRv.setVisibility(View.GONE);
        } else {
            blackRv.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            blackList = shieldBean;
            // A fresh adapter is set on every non-empty reply, so the list redraws from blackList.
            blackRv.setAdapter(new BlackAdapter());
        }
    }

    @Override
    public void cancleBlackSuccess(String s) {
        hideLoadingView();
        // The row is not removed locally; instead the full list is requested again, so the rows
        // show the presenter's latest result.
        MyPresenter.getInstance().getBlackList(MyApplication.getInstance().getUserId_2(), this);
    }

    public class BlackHolder extends RecyclerView.ViewHolder {

        ImageView blackIv;
        TextView blackName;
        TextView blackTime;
        TextView cancelBlack;

        public BlackHolder(View itemView) {
            super(itemView);
            blackIv = (ImageView) itemView.findViewById(R.id.item_black_iv);
            blackName = (TextView) itemView.findViewById(R.id.item_black_name);
            blackTime = (TextView) itemView.findViewById(R.id.item_black_time);
            cancelBlack = (TextView) itemView.findViewById(R.id.item_cancel_black);
        }
    }

    public class BlackAdapter extends RecyclerView.Adapter<BlackHolder> {

        @Override
        public BlackHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(BlackListActivity.this).inflate(R.layout.item_black, parent, false);
            return new BlackHolder(view);
        }

        @Override
        public void onBindViewHolder(BlackHolder holder, int position) {

            // bean is final so the click listener keeps this position's entry as it was at bind
            // time; its getBid value identifies the user to unblock.
            final BlackBean bean = blackList.get(position);
            GlideUtils.setImageCircle(bean.getHead_img(), holder.blackIv);
            holder.blackName.setText(bean.getBname());
            holder.blackTime.setText(bean.getCreate_time());
            holder.cancelBlack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoadingView();
                    MyPresenter.getInstance().cancleBlack(MyApplication.getInstance().getUserId_2(), bean.getBid(), BlackListActivity.this);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns zero rows until the first non-empty reply arrives.
            if (blackList != null) {
                return blackList.size();
            } else {
                return 0;
            }
        }
    }
}
