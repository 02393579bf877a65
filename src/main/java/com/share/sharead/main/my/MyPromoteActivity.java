/*
 * Lists the user's promotions in a single scrolling list. onCreate wires the back button and the
 * list, shows the loading view and asks MyPresenter for the list with the arguments "1" and
 * "1000". The presenter answers through getPromoteSuccess, which stores the list in the shared
 * mPromotes field, shows or hides the empty view and sets a new adapter that reads that field.
 * Rows reuse the commission-detail row layout.
 */
package com.share.sharead.main.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.main.my.bean.PromoteBean;
import com.share.sharead.main.my.iviewer.IPromoteVIewer;
import com.share.sharead.main.my.presenter.MyPresenter;

import java.util.List;

/**
 * 我的推广: the promotions the user has applied for.
 */
public class MyPromoteActivity extends BaseActivity implements IPromoteVIewer {

    private RecyclerView mRvPromote;
    private View mVEmpty;
    /**
     * Set only by getPromoteSuccess and null before then, which the adapter treats as zero rows.
     */
    private List<PromoteBean> mPromotes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_promote);
        ((TextView) findViewById(R.id.tv_title)).setText("我的推广");
        findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mVEmpty = findViewById(R.id.v_empty);
        mRvPromote = (RecyclerView) findViewById(R.id.rv_promote);
        mRvPromote.setLayoutManager(new LinearLayoutManager(this));

        // Hidden again in getPromoteSuccess.
        showLoadingView();
        MyPresenter.getInstance().getPromoteList("1", "1000", this);
    }

    @Override
    public void getPromoteSuccess(List<PromoteBean> promoteBeans) {
        hideLoadingView();
        mPromotes = promoteBeans;
        // The empty view shows for a null list or an empty one, and is hidden otherwise.
        mVEmpty.setVisibility(mPromotes == null || mPromotes.isEmpty() ? View.VISIBLE : View.GONE);
        // A new adapter is made on each answer. It reads mPromotes directly, so the field must be
        // assigned before this line.
        mRvPromote.setAdapter(new PromoteAdapter());
    }

    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }

    private class PromoteAdapter extends RecyclerView.Adapter<PromoteAdapter.PromoteHolder> {

        @Override
        public PromoteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PromoteHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_commission_detail, parent, false));
        }

        @Override
        public void onBindViewHolder(PromoteHolder holder, int position) {
            // The position is always within mPromotes, because getItemCount uses its size. Any
            // type other than "2", including null, shows 任务榜.
            PromoteBean promote = mPromotes.get(position);
            holder.tvName.setText(promote.getName());
            holder.tvTime.setText(promote.getStart_time());
            // Type 1 is the task board, 2 the activity board, as on PromoteActivity.
            holder.tvType.setText("2".equals(promote.getType()) ? "活动榜" : "任务榜");
        }

        @Override
        public int getItemCount() {
            return mPromotes == null ? 0 : mPromotes.size();
        }

        class PromoteHolder extends RecyclerView.ViewHolder {
            TextView tvName;
            TextView tvTime;
            TextView tvType;

            PromoteHolder(View itemView) {
                super(itemView);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
                tvTime = (TextView) itemView.findViewById(R.id.tv_time);
                // The shared row layout has no type view, so the board label goes into the
                // tv_money slot.
                tvType = (TextView) itemView.findViewById(R.id.tv_money);
            }
        }
    }
}
