/*
 * Hosts a tabbed pager of MyTaskFragment pages, one per entry in the my_task_tab_name string
 * array, and each page's index is also the type it is created with. onCreate reads the starting
 * tab from the "type" intent extra, builds the views, then creates the fragments and the adapter.
 * It also registers a receiver for the task-status-change broadcast. Each page reloads through
 * onSelected: at start for the chosen tab, on every page switch, and on each broadcast for the
 * visible page. The receiver is unregistered in onDestroy.
 */
package com.share.sharead.main.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

/**
 * 我的任务
 */

public class MyTaskActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTvLeft;
    private TextView mTvTitle;
    private TextView mTvRight;
    private TabLayout mTlTab;
    private ViewPager mVpFragment;
    private String[] mTitles;
    private int mSelectTabIndex = 0;
    private List<MyTaskFragment> mTaskFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_task);

        // The starting tab index. It must be below the number of titles, or the list lookups in
        // initFragments throw.
        mSelectTabIndex = getIntent().getIntExtra("type", 0);

        // The length of this array fixes how many pages, fragments and tab titles there are.
        mTitles = getResources().getStringArray(R.array.my_task_tab_name);

        // initView must run first, because initFragments uses mVpFragment, which initView assigns.
        initView();
        initFragments();

        registerReceiver(mTaskChangeReceiver, new IntentFilter("com.share.sharead.ACTION_TASK_STATUS_CHANGE"));
    }

    private void initView() {
        mTvLeft = ((TextView) findViewById(R.id.tv_left));
        mTvTitle = ((TextView) findViewById(R.id.tv_title));
        mTvRight = ((TextView) findViewById(R.id.tv_right));
        mTlTab = ((TabLayout) findViewById(R.id.tl_tab));
        mVpFragment = ((ViewPager) findViewById(R.id.vp_fragment));

        // The tab strip takes its labels from the pager adapter's getPageTitle.
        mTlTab.setupWithViewPager(mVpFragment);

        mTvTitle.setText("我的任务");
        mTvLeft.setOnClickListener(this);
    }

    BroadcastReceiver mTaskChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Refreshes only the page currently shown. Any exception thrown here is swallowed,
                // so that broadcast has no effect.
                mTaskFragments.get(mVpFragment.getCurrentItem()).onSelected();
            } catch (Exception e) {

            }
        }
    };

    public void initFragments() {
        mTaskFragments = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            // The fragments are created once and kept in this list. The adapter hands out these
            // same instances rather than creating new ones.
            mTaskFragments.add(MyTaskFragment.getInstance(i));
        }
        mVpFragment.setAdapter(new MyAdapter(getSupportFragmentManager()));
        mVpFragment.setCurrentItem(mSelectTabIndex);
        // The page listener is added only after this, so it never sees the initial selection. The
        // first page's load is therefore triggered here.
        mTaskFragments.get(mSelectTabIndex).onSelected();

        mVpFragment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every switch to a page reloads that page's tasks.
                mTaskFragments.get(position).onSelected();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_left) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate, so the receiver does not outlive the
        // activity.
        unregisterReceiver(mTaskChangeReceiver);
    }

    private class MyAdapter extends FragmentStatePagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mTaskFragments.get(position);
        }

        @Override
        public int getCount() {
            return mTaskFragments.size();
        }
    }
}
