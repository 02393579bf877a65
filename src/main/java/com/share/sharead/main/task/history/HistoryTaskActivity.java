/*
 * Lists the user's history tasks and opens TaskThemeActivity for the one tapped. onCreate sets up
 * the RefreshRecycleView with refresh and load-more turned off, then calls getData. getData shows
 * the loading view and asks HistoryTaskPresenter for the list. getHistoryTaskSuccess appends the
 * result and switches between the list and the empty layout. The adapter holds a reference to the
 * activity's own historyList instead of a copy.
 */
package com.share.sharead.main.task.history;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.main.task.Presenter.HistoryTaskPresenter;
import com.share.sharead.main.task.history.bean.HistoryBean;
import com.share.sharead.main.task.view.IHistoryTaskViewer;
import com.share.sharead.utils.GlideUtils;
import com.share.sharead.widget.refreshview.RefreshRecycleView;

import java.util.ArrayList;
import java.util.List;

public class HistoryTaskActivity extends BaseActivity implements IHistoryTaskViewer{

    TextView tvLeft;
    TextView tvTitle;
    RefreshRecycleView rvHistory;
    RelativeLayout emptyLayout;

    /**
     * Each response is appended to this list, and nothing in this class clears it.
     */
    private List<HistoryBean> historyList = new ArrayList<>();
    private HistoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_task);
        ButterKnife.bind(this);
        tvTitle.setText("历史任务");

        rvHistory.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        adapter = new HistoryAdapter();
        rvHistory.getRecyclerView().setAdapter(adapter);
        // With both gestures turned off, the getData call in onCreate is the only load this screen
        // makes.
        rvHistory.setLoadMoreEnable(false);
        rvHistory.setRefreshEnable(false);
        getData();
    }

    /**
     * The matching hideLoadingView happens in getHistoryTaskSuccess.
     */
    public void getData(){
        showLoadingView();
        HistoryTaskPresenter.getInstance().getHistoryTask(this);
    }

    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }

    public void onClick(View view) {
        finish();
    }

    @Override
    public void getHistoryTaskSuccess(List<HistoryBean> list) {
        hideLoadingView();
        // A null or empty response changes nothing. Otherwise the same list object is handed to
        // the adapter, so the activity and adapter share one list.
        if (list != null && list.size() != 0) {
            historyList.addAll(list);
            adapter.setData(historyList);
        }
        // The decision uses the accumulated size, not the response size. For example, a first
        // response with zero items shows the empty layout and hides the list.
        if (historyList.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            rvHistory.setVisibility(View.GONE);
        }else {
            emptyLayout.setVisibility(View.GONE);
            rvHistory.setVisibility(View.VISIBLE);
        }

    }

    public class HistoryHolder extends RecyclerView.ViewHolder {
        ImageView coverIv;
        TextView titleTv;
        TextView startSv;
        TextView endTv;
        TextView contentTv;
        public HistoryHolder(View itemView) {
            super(itemView);
            coverIv = (ImageView) itemView.findViewById(R.id.history_cover_iv);
            titleTv = (TextView) itemView.findViewById(R.id.history_title_tv);
            startSv = (TextView) itemView.findViewById(R.id.history_start_tv);
            endTv = (TextView) itemView.findViewById(R.id.history_end_tv);
            contentTv = (TextView) itemView.findViewById(R.id.history_content_tv);
        }
    }

    public class HistoryAdapter extends RecyclerView.Adapter<HistoryHolder> {

        /**
         * Shadows the activity field of the same name. It stays null until setData, so
         * getItemCount returns 0 until then.
         */
        private List<HistoryBean> historyList;

        public void setData(List<HistoryBean> list){
            historyList = list;
            notifyDataSetChanged();
        }
        @Override
        public HistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(HistoryTaskActivity.this)
                    .inflate(R.layout.item_history_task, parent, false);
            return new HistoryHolder(view);
        }

        @Override
        public void onBindViewHolder(HistoryHolder holder, int position) {
            // Declared final so the click listener below can capture the bean for this position.
            final HistoryBean bean = historyList.get(position);
            //推文图片
            GlideUtils.setImageFillet(3, bean.getImgurl(), holder.coverIv);
            //推文标题
            holder.titleTv.setText(bean.getName());
            //推文内容
            String commitNum = bean.getContent();
            holder.contentTv.setText(commitNum);
            //开始时间
            if (!TextUtils.isEmpty(bean.getStart_time())) {
                holder.startSv.setText("开始时间：" + bean.getStart_time());
            } else {
                holder.startSv.setText("");
            }
            //结束时间
            if (!TextUtils.isEmpty(bean.getEnd_time())) {
                holder.endTv.setText("结束时间：" + bean.getEnd_time());
            } else {
                holder.endTv.setText("");
            }

            //点击跳转主题任务
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // TaskThemeActivity reads the "id" and "title" extras in onCreate, for its
                    // requests and its title bar.
                    Intent intent = new Intent(HistoryTaskActivity.this,
                            TaskThemeActivity.class);
                    intent.putExtra("id", bean.getId());
                    intent.putExtra("title", bean.getName());
                    startActivity(intent);

                }
            });
        }

        @Override
        public int getItemCount() {
            if (historyList != null) {
                return historyList.size();
            }
            return 0;
        }
    }
}
