/*
 * Hosts a three-page ViewPager of MainListFragment pages, one per genre, under three header tabs,
 * with a wrapping row of tag chips loaded through TaskPresenter. Header taps and swipes both end
 * in changeTab, which moves the tab underline and keeps Tgenre in step with the page. The pager
 * adapter gives each page its type and genre string by position each time it instantiates the
 * page. vpFragment, rvTag and tvAddBlog are assigned and their clicks wired by the generated
 * binding, which must run before initView uses them.
 */
package com.share.sharead.main.task;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.share.sharead.R;
import com.share.sharead.base.BaseFragment;
import com.share.sharead.main.circle.PublishCircleActivity;
import com.share.sharead.main.task.Presenter.TaskPresenter;
import com.share.sharead.main.task.bean.TaskTagInfo;
import com.share.sharead.main.task.iviewer.IGetTaskTagViewer;
import com.share.sharead.widget.MyToast;

import java.util.List;

public class MainTaskFragment extends BaseFragment implements View.OnClickListener, IGetTaskTagViewer, CommonTaskTagAdapter.OnItemClickListener {
    ViewPager vpFragment;
    private TextView mTvLeft, mTvTitle, mTvRight;
    /**
     * Parallel to Tgenres: page i gets TaskTypes[i] and Tgenres[i]. getCount reads this length, so
     * both arrays must be the same size.
     */
    public String[] TaskTypes = new String[]{"0", "1", "2"};
    public String[] Tgenres = new String[]{"1", "2", "3"};
    TextView tvAddBlog;
    private TextView tvtaskNew, tvtaskAttention, tvtaskHuaTi;
    private List<TaskTagInfo> tagList;
    RecyclerView rvTag;
    private TaskPresenter taskPresenter;
    Unbinder unbinder;
    /**
     * The Tgenre of the selected header tab. Page i always shows Tgenres[i].
     */
    private String Tgenre = "1";

    @Override
    public void initView() {
        mTvLeft = (TextView) mRootView.findViewById(R.id.tv_left);
        mTvTitle = (TextView) mRootView.findViewById(R.id.tv_title);
        mTvRight = (TextView) mRootView.findViewById(R.id.tv_right);
        tvtaskNew = (TextView) mRootView.findViewById(R.id.tv_task_new);
        tvtaskAttention = (TextView) mRootView.findViewById(R.id.tv_task_attention);
        tvtaskHuaTi = (TextView) mRootView.findViewById(R.id.tv_task_huati);
        mTvTitle.setText("任务");

        mTvLeft.setVisibility(View.GONE);
        mTvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_search, 0);

        vpFragment.addOnPageChangeListener(onPageChangeListener);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager();
        //设置主轴排列方式
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        //设置成多行的形式
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        // Items in each wrapped line stretch to the height of that line.
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        rvTag.setLayoutManager(flexboxLayoutManager);
        // The pages go into the child manager, which is the manager a page's setCity walks to
        // refresh its sibling pages.
        vpFragment.setAdapter(new TaskAdapter(getChildFragmentManager()));

        taskPresenter = TaskPresenter.getInstance();
        // The reply arrives in onGetCircleTag.
        taskPresenter.getCircleTag(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_task:
                // Request code 100 is answered by the toast in onActivityResult.
                startActivityForResult(new Intent(getContext(), PublishCircleActivity.class), 100);
                break;
            case R.id.tv_right:
                startActivity(new Intent(getContext(), SearchTaskActivity.class));
                break;
            case R.id.tv_task_new:
                Tgenre = "1";
                // Replacing the adapter makes the pager instantiate its pages again before
                // changeTab moves to the matching page.
                vpFragment.setAdapter(new TaskAdapter(getChildFragmentManager()));
                changeTab(0);
                break;
            case R.id.tv_task_attention:
                Tgenre = "2";
                vpFragment.setAdapter(new TaskAdapter(getChildFragmentManager()));
                changeTab(1);
                break;
            case R.id.tv_task_huati:
                Tgenre = "3";
                vpFragment.setAdapter(new TaskAdapter(getChildFragmentManager()));
                changeTab(2);
                break;
            default:
                break;
        }
    }

    /**
     * First clears all three underlines, then marks the one for index. An index outside 0 to 2
     * leaves no tab marked and Tgenre unchanged.
     */
    private void changeTab(int index) {
        tvtaskNew.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tvtaskAttention.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tvtaskHuaTi.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        switch (index) {
            case 0:
                Tgenre = "1";
                tvtaskNew.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_circle_tab_tag);
                break;
            case 1:
                Tgenre = "2";
                tvtaskAttention.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_circle_tab_tag);
                break;
            case 2:
                Tgenre = "3";
                tvtaskHuaTi.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_circle_tab_tag);
                break;
        }
        // Swipes reach changeTab through onPageSelected, so page position and index stay the same
        // number.
        vpFragment.setCurrentItem(index);
    }


    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            changeTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Shows the toast only for request 100 that returns OK.
        if (requestCode == 100 && resultCode == getActivity().RESULT_OK) {
            new MyToast(getContext(), "发布完成").show();
        }
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_main_task_fragments;
    }


    /**
     * Each reply gets a new adapter. A chip tap reaches onItemClick.
     */
    public void onGetCircleTag(List<TaskTagInfo> data) {
        tagList = data;
        CommonTaskTagAdapter adapter = new CommonTaskTagAdapter(getContext(), tagList);
        adapter.setOnItemClickListener((CommonTaskTagAdapter.OnItemClickListener) this);
        rvTag.setAdapter(adapter);
    }

    public void onItemClick(TaskTagInfo info) {
        startActivity(TaskAsTagActivity.getGotoIntent(getContext(), info));
    }

    /**
     * FragmentPagerAdapter keeps the pages in the child manager and calls getItem only when no
     * page exists yet for a position.
     */
    private class TaskAdapter extends FragmentPagerAdapter {

        public TaskAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Runs for new pages and for pages the FragmentManager already holds, so type and the
         * page's Tgenre are pushed every time.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The cast holds because getItem only creates MainListFragment.
            MainListFragment simple2 = (MainListFragment) super.instantiateItem(container, position);
            simple2.getType(TaskTypes[position]);
            simple2.getTgenre(Tgenres[position]);
            return simple2;
        }

        @Override
        public Fragment getItem(int position) {
            // Created without arguments. Type and genre arrive through instantiateItem.
            return new MainListFragment();
        }

        @Override
        public int getCount() {
            // Three pages, matching the three header tabs.
            return TaskTypes.length;
        }
    }

}
