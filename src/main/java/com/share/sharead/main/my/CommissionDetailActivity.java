/*
 * Shows commission records in two swipeable tabs, income and expenditure, each backed by a
 * CommissionDetailFragment. The tab layout follows a ViewPager whose adapter serves the fragments
 * from a list kept in step with mTitles. Selecting a page calls that fragment's onSelected, which
 * is how each tab loads its data. The SHOW_TAB extra picks the starting tab.
 */
package com.share.sharead.main.my;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CommissionDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key: the value 1 opens on the second tab, and any other value, or no value,
     * stays on the first.
     */
    public static final String SHOW_TAB = "show_tab";

    private TabLayout mTlTab;
    private ViewPager mVpFragment;

    private TextView mTvLeft;
    private TextView mTvTitle;
    private TextView mTvRight;

    private String[] mTitles;
    /**
     * Index i holds the fragment for mTitles[i], created with type i + 1. So tab 0 is type 1 and
     * tab 1 is type 2.
     */
    private List<CommissionDetailFragment> mFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commission_detail);

        mTitles = new String[]{"收入", "支出"};

        initView();
        initFragments();

        // initFragments has already attached the page listener, so setCurrentItem(1) triggers
        // onPageSelected(1) and thus the second fragment's onSelected.
        int tab = getIntent().getIntExtra(SHOW_TAB, 0);
        if (tab == 1) {
            mVpFragment.setCurrentItem(1);
        }
    }

    private void initView() {
        mTvLeft = (TextView) findViewById(R.id.tv_left);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mTlTab = (TabLayout) findViewById(R.id.tl_tab);
        mVpFragment = (ViewPager) findViewById(R.id.vp_fragment);
        mTlTab.setupWithViewPager(mVpFragment);
        mTvTitle.setText("佣金明细");
        mTvLeft.setOnClickListener(this);
    }

    public void initFragments() {
        mFragments = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            mFragments.add(CommissionDetailFragment.getInstance(i + 1));
        }

        mVpFragment.setAdapter(new MyAdapter(getSupportFragmentManager()));
        // The first page is shown without a page-change event, so its onSelected is called
        // directly here.
        mFragments.get(0).onSelected();
        mVpFragment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Runs on every selection, so returning to a tab fetches its records again.
                mFragments.get(position).onSelected();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
        }
    }

    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }

    private class MyAdapter extends FragmentStatePagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles and fragments share indexes, because the fragment list is built from
            // mTitles.length.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }
}
