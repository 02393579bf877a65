/*
 * Lists the tasks of one theme under one tag, using ids handed in through setTab. Every resume
 * asks HistoryTaskPresenter for the theme's tasks with the current user id and those ids, passing
 * this fragment as the viewer. getTaskThemeSuccess stores the returned details in a field that the
 * inner adapter reads directly, then installs a fresh adapter. Pull-to-refresh and load-more are
 * switched off and their callbacks do nothing, so the whole list comes from that single request.
 * Tapping a row opens HistoryDetailActivity with the row's id.
 */
package com.share.sharead.main.task.history;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.base.BaseFragment;
import com.share.sharead.main.task.Presenter.HistoryTaskPresenter;
import com.share.sharead.main.task.history.bean.TaskThemeBean;
import com.share.sharead.main.task.history.bean.ThemeTagBean;
import com.share.sharead.main.task.view.ITaskThemeViewer;
import com.share.sharead.utils.GlideUtils;
import com.share.sharead.widget.refreshview.RefreshRecycleView;
import com.share.sharead.widget.refreshview.base.BaseRefreshLayout;

import java.util.List;

public class TaskThemeFragment extends BaseFragment implements ITaskThemeViewer,BaseRefreshLayout.OnLoadMoreListener,BaseRefreshLayout.OnRefreshListener{

    RefreshRecycleView taskThemeRv;
    /**
     * Shared with ThemeTaskAdapter. It stays null until the first successful response, and while
     * it is null the adapter reports zero rows.
     */
    List<TaskThemeBean.ThemeDetail> details;

    String themeId;
    String labelId;

    /**
     * Must be called before the fragment resumes, because getData() reads themeId and labelId and
     * would otherwise send nulls.
     */
    public void setTab(String id,String tabId){
        themeId = id;
        labelId = tabId;
        Log.d("Robin---------",labelId+"");
    }


    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_task_theme;
    }

    @Override
    public void initView() {
        taskThemeRv = (RefreshRecycleView) mRootView.findViewById(R.id.task_theme_rv);
        taskThemeRv.getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity()));
        taskThemeRv.setOnLoadMoreListener(this);
        taskThemeRv.setOnRefreshListener(this);
        // The listeners are registered, but with both features disabled onRefresh and onLoadMore
        // are not expected to fire.
        taskThemeRv.setLoadMoreEnable(false);
        taskThemeRv.setRefreshEnable(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(isResumed()){
            // Runs on every resume, not just the first, so coming back from a detail screen
            // reloads the list.
            getData();
        }
    }

    public void getData(){
        HistoryTaskPresenter.getInstance().getTaskTheme(MyApplication.getInstance().getUserId_2(),themeId,labelId,this);
    }


    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void getTaskThemeSuccess(TaskThemeBean taskThemeBean) {
        details = taskThemeBean.getDetails();
        // A new adapter is set on each success instead of notifying the old one, so the list is
        // rebuilt from whatever details now holds.
        taskThemeRv.getRecyclerView().setAdapter(new ThemeTaskAdapter());
    }

    @Override
    public void getThemeTagSuccess(List<ThemeTagBean> list) {

    }



    public class ThemeTaskAdapter extends RecyclerView.Adapter<ThemeTaskHolder>{
        @Override
        public ThemeTaskHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v  = LayoutInflater.from(getActivity()).inflate(R.layout.item_theme_task_fragmen,parent,false);
            return new ThemeTaskHolder(v);
        }

        @Override
        public void onBindViewHolder(ThemeTaskHolder holder, int position) {
            // Declared final so the click listener below can capture this row's bean.
            final TaskThemeBean.ThemeDetail bean = details.get(position);
            GlideUtils.setImageFillet(3,bean.getThumbnail(),holder.headIv);
            holder.nameTv.setText(bean.getName());
            holder.taskNum.setText("任务总数："+bean.getTasknum()+"");
            holder.activeNum.setText("活跃人次："+bean.getPv()+"");
            holder.ipNum.setText("独立IP："+bean.getIpnum()+"");
            // The value is shown as minutes. For example, a date of 5 displays as 完成时间：5分钟.
            holder.completeTime.setText("完成时间："+bean.getDate()+"分钟");
            // Only "1" and "2" set a label. A null or other type leaves the label empty.
            holder.type.setText("");
            if(bean.getType() != null){
                if("1".equals(bean.getType())){
                    holder.type.setText("金币");
                }else if("2".equals(bean.getType())){
                    holder.type.setText("钻石");
                }
            }
            // A new listener is set on each bind, replacing the one from the row this holder
            // showed before.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen receives the row's id under the extra key "rid".
                    startActivity(new Intent(getActivity(),HistoryDetailActivity.class).putExtra("rid",bean.getId()));
                }
            });
        }

        @Override
        public int getItemCount() {
            if(details != null){
                return details.size();
            }
            return 0;
        }
    }

    /**
     * Finds the row's views once when the holder is created, so binding does not repeat the
     * findViewById lookups.
     */
    public class ThemeTaskHolder extends RecyclerView.ViewHolder{
        ImageView headIv;
        TextView nameTv;
        TextView taskNum;
        TextView activeNum;
        TextView ipNum;
        TextView completeTime;
        TextView type;
        public ThemeTaskHolder(View itemView) {
            super(itemView);
            headIv = (ImageView) itemView.findViewById(R.id.themefrg_head_iv);
            nameTv = (TextView) itemView.findViewById(R.id.themefrg_name_tv);
            taskNum = (TextView) itemView.findViewById(R.id.themefrg_task_num);
            activeNum = (TextView) itemView.findViewById(R.id.themefrg_active_num);
            ipNum = (TextView) itemView.findViewById(R.id.themefrg_ip_num);
            completeTime = (TextView) itemView.findViewById(R.id.themefrg_complete_time);
            type = (TextView) itemView.findViewById(R.id.themefrg_type);
        }
    }

}
