/*
 * Hosts the circle home screen: a title bar with a search action, a wrapping row of tags, four tab
 * labels and a ViewPager with one list page per tab. initView wires the layout managers and the
 * pager adapter, then asks the presenter for tags, which come back through onGetCircleTag. Tab
 * taps and page swipes both go through changeTab, which keeps the underline and the current page
 * in step. A publish started from here reports completion through onActivityResult.
 */
package com.share.sharead.main.circle;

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
import com.share.sharead.main.circle.bean.CircleTagInfo;
import com.share.sharead.main.circle.iviewer.IGetCircleTagViewer;
import com.share.sharead.main.circle.presenter.CirclePresenter;
import com.share.sharead.widget.MyToast;

import java.util.List;

public class MainCircleFragment extends BaseFragment implements IGetCircleTagViewer, CommonCircleTagAdapter.OnItemClickListener {

    TextView tvLeft, tvTitle, tvRight;
    TextView tvTabNew, tvTabAttention, tvTabHuaTi, tvTabHuoDong;
    RecyclerView rvTag;
    ViewPager vpFragment;
    TextView tvAddBlog;
    Unbinder unbinder;

    private CirclePresenter circlePresenter;
    /**
     * Index i holds the blog type passed to the list page at pager position i, and the array
     * length fixes the number of pages.
     */
    private String[] blogTypes = new String[]{"0", "1", "2", "3"};
    private List<CircleTagInfo> tagList;

    @Override
    public void initView() {
        tvTitle.setText("圈子");
        tvLeft.setVisibility(View.GONE);
        tvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_search, 0);
        vpFragment.addOnPageChangeListener(onPageChangeListener);
        // Row direction with wrapping lets the tags flow onto as many lines as their widths need.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager();
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        rvTag.setLayoutManager(flexboxLayoutManager);
        // Uses the child fragment manager, so the list pages are owned by this fragment rather
        // than by its activity.
        vpFragment.setAdapter(new CircleAdapter(getChildFragmentManager()));

        circlePresenter = CirclePresenter.getInstance();
        circlePresenter.getCircleTag(this);
    }

    /**
     * Called from the binding's click listeners. The tab cases map the new, attention, topic and
     * activity labels to pages 0 to 3.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_circle:
                // Request code 100 is matched in onActivityResult to show the completion toast.
                startActivityForResult(new Intent(getContext(), PublishCircleActivity.class), 100);
                break;
            case R.id.tv_right:
                startActivity(new Intent(getContext(), SearchCircleActivity.class));
                break;
            case R.id.tv_tab_attention:
                changeTab(1);
                break;
            case R.id.tv_tab_huati:
                changeTab(2);
                break;
            case R.id.tv_tab_huodong:
                changeTab(3);
                break;
            case R.id.tv_tab_new:
                changeTab(0);
                break;
        }
    }

    /**
     * All four underlines are cleared first so that only the chosen tab keeps one; a position
     * outside 0 to 3 leaves none.
     */
    private void changeTab(int position) {
        tvTabNew.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tvTabAttention.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tvTabHuaTi.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tvTabHuoDong.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        switch (position) {
            case 0:
                tvTabNew.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_circle_tab_tag);
                break;
            case 1:
                tvTabAttention.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_circle_tab_tag);
                break;
            case 2:
                tvTabHuaTi.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_circle_tab_tag);
                break;
            case 3:
                tvTabHuoDong.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_circle_tab_tag);
                break;
        }
        // Moving the pager fires onPageSelected, which calls back into this method. That second
        // call targets the page already current, so ViewPager does not fire again and the loop
        // ends.
        vpFragment.setCurrentItem(position);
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
        // Only a successful publish shows the toast; a cancel or another request code does
        // nothing.
        if (requestCode == 100 && resultCode == getActivity().RESULT_OK) {
            new MyToast(getContext(), "发布完成").show();
        }
    }

    @Override
    public void onGetCircleTag(List<CircleTagInfo> tags) {
        this.tagList = tags;
        // A new adapter replaces any earlier one each time tags arrive, and tag taps come back
        // through onItemClick.
        CommonCircleTagAdapter circleTagAdapter = new CommonCircleTagAdapter(getContext(), tagList).setOnItemClickListener(this);
        rvTag.setAdapter(circleTagAdapter);
    }

    @Override
    public void onItemClick(CircleTagInfo tagInfo) {
        startActivity(CircleAsTagActivity.getGotoIntent(getContext(), tagInfo));
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_main_circle;
    }

    private class CircleAdapter extends FragmentPagerAdapter {

        public CircleAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns either a new page from getItem or the page the manager already holds.
            // initData runs in both cases, so each page receives the blog type for its position.
            CircleListFragment fragment = (CircleListFragment) super.instantiateItem(container, position);
            fragment.initData(blogTypes[position]);
            return fragment;
        }

        @Override
        public Fragment getItem(int position) {
            return new CircleListFragment();
        }

        @Override
        public int getCount() {
            return blogTypes.length;
        }
    }

}
