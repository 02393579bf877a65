/*
 * Hosts the two message tabs in a ViewPager linked to a TabLayout, with page titles taken from
 * mTitles. One activity-level flag, mIsDeleteModel, decides the delete mode. Each tap on the right
 * button flips it, relabels the button and pushes the new value to every fragment in mFragments.
 * The adapter keeps mFragments pointing at the fragments actually shown, so that push reaches
 * them.
 */
package com.share.sharead.main.msg;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;

/**
 * 我的消息: system messages (type 0) and task messages (type 1), each a MsgListFragment. The
 * right title button switches both lists in and out of delete mode.
 */
public class MsgActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvRight;
    private final String[] mTitles = {"系统消息", "任务消息"};
    /**
     * Created with the activity, one per message type; the index matches both the tab position and
     * mTitles.
     */
    private final BaseMsgFragment[] mFragments = {MsgListFragment.getInstance(0), MsgListFragment.getInstance(1)};
    /**
     * Held only in memory, so a recreated activity starts outside delete mode, with the button
     * back at its first label.
     */
    private boolean mIsDeleteModel = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg);

        TextView tvLeft = (TextView) findViewById(R.id.tv_left);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        TabLayout tlTab = (TabLayout) findViewById(R.id.tl_tab);
        ViewPager vpFragment = (ViewPager) findViewById(R.id.vp_fragment);

        tvTitle.setText("我的消息");
        mTvRight.setText("编辑");
        tvLeft.setOnClickListener(this);
        mTvRight.setOnClickListener(this);

        vpFragment.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The pager calls this only when it has no fragment for the position yet.
                return mFragments[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After a recreation the pager shows the restored pages, not the ones made above.
                mFragments[position] = (BaseMsgFragment) super.instantiateItem(container, position);
                return mFragments[position];
            }

            @Override
            public int getCount() {
                return mFragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        });
        // Tab labels come from getPageTitle.
        tlTab.setupWithViewPager(vpFragment);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_right:
                // Example: the first tap turns false into true, relabels the button and puts both
                // lists into delete mode; the next tap reverses all three.
                mIsDeleteModel = !mIsDeleteModel;
                mTvRight.setText(mIsDeleteModel ? "完成" : "编辑");
                for (BaseMsgFragment fragment : mFragments) {
                    fragment.setIsDeleteModel(mIsDeleteModel);
                }
                break;
        }
    }

    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }
}
