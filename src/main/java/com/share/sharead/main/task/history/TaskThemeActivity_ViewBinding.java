/*
 * Wires TaskThemeActivity's views from a root view. The constructor finds each required view by
 * id, checks its type and stores it in the matching activity field. It also sends clicks on
 * tv_left to target.onClick through a debouncing listener. unbind() undoes all of this: it clears
 * every bound field and the one listener, and it can run only once per binding.
 */
package com.share.sharead.main.task.history;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.share.sharead.R;

public class TaskThemeActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It is set to null by unbind(), and that null is how a second unbind() is
     * detected.
     */
    private TaskThemeActivity target;

    /**
     * Holds the tv_left view so unbind() can detach its click listener after the activity's fields
     * have been nulled.
     */
    private View tvLeftClick;

    /**
     * Uses the window's decor view as the root for the lookups, so the activity's content layout
     * must already be set. Otherwise the required lookups throw.
     */
    public TaskThemeActivity_ViewBinding(TaskThemeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TaskThemeActivity_ViewBinding(final TaskThemeActivity target, View source) {
        this.target = target;

        View view;
        // Looked up untyped first because the same view is needed both for the typed field and for
        // attaching the click listener. The description string only feeds the error message when
        // the id is missing.
        view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onClick'");
        target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
        tvLeftClick = view;
        // The debouncing listener ignores a click that comes before the previous click's reset has
        // run, so a double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.themeCoverIv = Utils.findRequiredViewAsType(source, R.id.theme_cover_iv, "field 'themeCoverIv'", ImageView.class);
        target.themeTitleTv = Utils.findRequiredViewAsType(source, R.id.theme_title_tv, "field 'themeTitleTv'", TextView.class);
        target.themeStartTv = Utils.findRequiredViewAsType(source, R.id.theme_start_tv, "field 'themeStartTv'", TextView.class);
        target.themeEndTv = Utils.findRequiredViewAsType(source, R.id.theme_end_tv, "field 'themeEndTv'", TextView.class);
        target.themeContentTv = Utils.findRequiredViewAsType(source, R.id.theme_content_tv, "field 'themeContentTv'", TextView.class);
        target.themeTab = Utils.findRequiredViewAsType(source, R.id.theme_tab, "field 'themeTab'", TabLayout.class);
        target.themeViewpager = Utils.findRequiredViewAsType(source, R.id.theme_viewpager, "field 'themeViewpager'", ViewPager.class);
        target.taskTotal = Utils.findRequiredViewAsType(source, R.id.task_total, "field 'taskTotal'", TextView.class);
        target.activeNum = Utils.findRequiredViewAsType(source, R.id.active_num, "field 'activeNum'", TextView.class);
        target.completeTime = Utils.findRequiredViewAsType(source, R.id.complete_time, "field 'completeTime'", TextView.class);
        target.ipNum = Utils.findRequiredViewAsType(source, R.id.ip_num, "field 'ipNum'", TextView.class);
        target.lineChartLayout = Utils.findRequiredViewAsType(source, R.id.line_chart_layout, "field 'lineChartLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        TaskThemeActivity target = this.target;
        // A second unbind() fails loudly instead of silently nulling fields on an activity that
        // has already been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLeft = null;
        target.tvTitle = null;
        target.themeCoverIv = null;
        target.themeTitleTv = null;
        target.themeStartTv = null;
        target.themeEndTv = null;
        target.themeContentTv = null;
        target.themeTab = null;
        target.themeViewpager = null;
        target.taskTotal = null;
        target.activeNum = null;
        target.completeTime = null;
        target.ipNum = null;
        target.lineChartLayout = null;

        // Removes the anonymous listener, which holds the activity, so the view no longer keeps a
        // path back to it.
        tvLeftClick.setOnClickListener(null);
        tvLeftClick = null;
    }
}
