/*
 * Shows one theme task: a header, a line chart of counts, four statistics and a tabbed pager with
 * one TaskThemeFragment per tag. onCreate reads the "id" and "title" extras and sends two
 * presenter requests, one for theme data and one for the tag list. Each request is answered by its
 * own callback, and they can arrive in either order. getThemeTagSuccess builds fragmentList and
 * attaches the pager, and the pager adapter gives each fragment its theme id and tag id when it is
 * instantiated. Both callbacks call hideLoadingView, so whichever answer arrives first hides it.
 */
package com.share.sharead.main.task.history;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.base.BaseFragment;
import com.share.sharead.main.task.Presenter.HistoryTaskPresenter;
import com.share.sharead.main.task.history.bean.TaskThemeBean;
import com.share.sharead.main.task.history.bean.ThemeTagBean;
import com.share.sharead.main.task.view.ITaskThemeViewer;
import com.share.sharead.utils.GlideUtils;
import com.share.sharead.utils.Utils;
import com.share.sharead.widget.LineChartView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TaskThemeActivity extends BaseActivity implements ITaskThemeViewer{

    TextView tvLeft;
    TextView tvTitle;
    ImageView themeCoverIv;
    TextView themeTitleTv;
    TextView themeStartTv;
    TextView themeEndTv;
    TextView themeContentTv;
    TabLayout themeTab;
    ViewPager themeViewpager;
    RelativeLayout lineChartLayout;
    TextView taskTotal;
    TextView activeNum;
    TextView completeTime;
    TextView ipNum;

    /**
     * Public, and handed to every tab fragment through setTab.
     */
    public String themeId;
    private List<BaseFragment> fragmentList = new ArrayList<>();
    private List<ThemeTagBean> tagList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_theme);
        ButterKnife.bind(this);
        themeId = getIntent().getStringExtra("id");
        String title = getIntent().getStringExtra("title");
        tvTitle.setText(title);

        //获取主题任务
        showLoadingView();
        HistoryTaskPresenter.getInstance().getTaskTheme(MyApplication.getInstance().getUserId_2(),
                themeId, "", this);
        //获取tab名称
        HistoryTaskPresenter.getInstance().getThemeTagList(MyApplication.getInstance().getUserId_2(),
                themeId, this);
    }

    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }

    public void onClick(View view) {
        finish();
    }

    @Override
    public void getTaskThemeSuccess(TaskThemeBean bean) {
        hideLoadingView();
        if (bean.getTheme() != null) {
            //主题名称
            themeTitleTv.setText(bean.getTheme().getName());
            //主题图片
            GlideUtils.setImageFillet(5, bean.getTheme().getImgurl(), themeCoverIv);
            //开始时间
            if (!TextUtils.isEmpty(bean.getTheme().getStart_time())){
                // The start time goes through Utils.getDateToString with a day pattern. An empty
                // value leaves the text unchanged.
                themeStartTv.setText("开始时间：" +Utils.getDateToString(bean.getTheme()
                        .getStart_time(), "yyyy-MM-dd"));
            }
            //结束时间
            if (!TextUtils.isEmpty(bean.getTheme().getEnd_time())) {
                themeEndTv.setText("结束时间：" +Utils.getDateToString(bean.getTheme().getEnd_time(),
                        "yyyy-MM-dd"));
            }
            //主题描述
            themeContentTv.setText(bean.getTheme().getContent());
        }

        if (bean.getChart() != null) {
            // The chart is drawn only when table_number is non-empty and table_titme is non-null.
            // The statistics below are set whenever a chart block exists.
            if (bean.getChart().getTable_number() != null) {
                List<TaskThemeBean.Chart.tableNumber> list = bean.getChart().getTable_number();
                if (list.size() > 0) {
                    List<Integer> oldCountList = new ArrayList<>();
                    List<Integer> countList = new ArrayList<>();
                    if (bean.getChart().getTable_titme() != null) {
                        for (int i = 0; i < list.size(); i++) {
                            // Integer.parseInt throws on a null or non-numeric countid, which
                            // would stop the rest of this callback, including the statistics.
                            String count = list.get(i).getCountid();
                            // Two copies are kept: oldCountList in server order and countList
                            // sorted ascending. For example, counts "5","2","9" give [5,2,9] and
                            // [2,5,9], and both go to initData.
                            oldCountList.add(Integer.parseInt(count));
                            countList.add(Integer.parseInt(count));
                        }
                        //排序当前集合（从小到大）
                        Collections.sort(countList);
                        //由阅读量生成对应的时间
                        List<String> dateList = new ArrayList<>();
                        // The date labels come from table_titme, whose length is not checked
                        // against the count list.
                        for (int i = 0; i < bean.getChart().getTable_titme().size(); i++) {
                            dateList.add(bean.getChart().getTable_titme().get(i)
                                    .getCreate_time());
                        }

                        // The chart fills the width and is 300dp tall, converted to pixels by
                        // Utils.dpToPx.
                        RelativeLayout.LayoutParams params = new RelativeLayout
                                .LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                                Utils.dpToPx(300));
                        LineChartView lineChartView = new LineChartView(this);
                        lineChartView.initData(oldCountList, dateList, countList);
                        // Each call adds another chart view, and no earlier one is removed.
                        lineChartLayout.addView(lineChartView, params);
                    }
                }
            }
            taskTotal.setText(bean.getChart().getNum());
            activeNum.setText(bean.getChart().getPv());
            completeTime.setText(bean.getChart().getDate()+"分钟");
            ipNum.setText(bean.getChart().getIpnum());
        }

    }

    public class TaskThemeAdapter extends FragmentStatePagerAdapter {

        public TaskThemeAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The index lines up with tagList because getThemeTagSuccess adds exactly one fragment
            // per tag.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            // Returns 0 pages until the tag response has been stored.
            if (tagList != null) {
                return tagList.size();
            }
            return 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            //tab名称
            return tagList.get(position).getName();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns the fragment already held by the manager or the one from getItem. The
            // cast holds because only TaskThemeFragment instances are added. setTab runs on every
            // instantiation.
            TaskThemeFragment themeFragment = (TaskThemeFragment) super.instantiateItem(container,
                    position);
            //根据Tab的id获取对应的Tab推文
            themeFragment.setTab(themeId, tagList.get(position).getId());

            return themeFragment;
        }

        // 不销毁页面，保留已创建的Fragment
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    @Override
    public void getThemeTagSuccess(List<ThemeTagBean> themeTagBeans) {
        hideLoadingView();
        // Stored before the check, so a null or empty response keeps getCount at 0 while the pager
        // and tabs are hidden.
        tagList = themeTagBeans;
        if (themeTagBeans != null && themeTagBeans.size() != 0) {
            for (int i = 0; i < tagList.size(); i++) {
                // One fragment is created per tag, keeping fragmentList indexes aligned with
                // tagList.
                fragmentList.add(new TaskThemeFragment());
            }
            themeViewpager.setAdapter(new TaskThemeAdapter(getSupportFragmentManager()));
            themeViewpager.setCurrentItem(0);
            // Called after the adapter is set, so the tabs take their titles from getPageTitle.
            themeTab.setupWithViewPager(themeViewpager);
        }else {

            // With no tags, both the pager and the tab strip are removed from the layout.
            themeViewpager.setVisibility(View.GONE);
            themeTab.setVisibility(View.GONE);
        }

    }
}
