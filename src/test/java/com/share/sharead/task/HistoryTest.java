/*
 * Covers the task history screens against the seeded `Db` themes and tasks: the theme list, the
 * empty state, one theme's totals, chart and tabs, and the detail of a past task. Each test starts
 * a screen with the extras it needs and waits for the asynchronous load. Some checks run `layout`
 * first so that list rows exist to search. Private chart and fragment fields are read by
 * reflection where the screen gives no other sign.
 */
package com.share.sharead.task;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.share.sharead.AppTest;
import com.share.sharead.R;
import com.share.sharead.main.task.history.HistoryDetailActivity;
import com.share.sharead.main.task.history.HistoryTaskActivity;
import com.share.sharead.main.task.history.TaskThemeActivity;
import com.share.sharead.main.task.history.TaskThemeFragment;
import com.share.sharead.utils.Utils;
import com.share.sharead.widget.LineChartView;
import com.share.sharead.widget.refreshview.RefreshRecycleView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;

import static com.share.sharead.common.CommonScreensTest.findText;
import static com.share.sharead.common.CommonScreensTest.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J26 history themes, J27 theme statistics and tabs, J28 past task detail. */
public class HistoryTest extends AppTest {

    /** J26: the history lists the themes with their dates; a theme opens its page with id and title. */
    @Test
    public void historyListsThemes() {
        HistoryTaskActivity history = start(HistoryTaskActivity.class);
        RecyclerView rv = ((RefreshRecycleView) history.findViewById(R.id.rv_history)).getRecyclerView();
        // The seeded data holds a single theme, so the adapter should have exactly one item once
        // the load is done.
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        // Measures and lays out the screen so the RecyclerView binds its rows; without it
        // `findText` would find no children.
        layout(history);
        TextView title = findText(rv, "春季门店主题");
        assertNotNull(title);
        // The expected date is built with the same `Utils.getDateToString` pattern the screen
        // uses, taken from the seeded theme's `start_time`.
        assertNotNull(findText(rv, "开始时间：" + Utils.getDateToString(db.themes.get(0).start_time, "yyyy-MM-dd")));
        ((View) title.getParent()).performClick();
        Intent theme = shadowOf(history).getNextStartedActivity();
        assertEquals(TaskThemeActivity.class.getName(), theme.getComponent().getClassName());
        assertEquals("1", theme.getStringExtra("id"));
        assertEquals("春季门店主题", theme.getStringExtra("title"));
    }

    /** J26: no themes shows the empty view instead of the list. */
    @Test
    public void emptyHistory() {
        // Clearing must happen before `start`, because the screen loads its themes while it
        // starts.
        db.themes.clear();
        HistoryTaskActivity history = start(HistoryTaskActivity.class);
        waitUntil(() -> history.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, history.findViewById(R.id.rv_history).getVisibility());
    }

    /** J27: the theme shows header, totals and chart, one tab per label, and each tab lists its tasks. */
    @Test
    public void themeStatisticsAndTabs() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskThemeActivity.class)
                .putExtra("id", "1").putExtra("title", "春季门店主题");
        TaskThemeActivity theme = start(TaskThemeActivity.class, intent);
        // The totals are empty until the theme statistics arrive, so a non-empty total marks the
        // load as done.
        waitUntil(() -> text(theme, R.id.task_total).length() > 0);
        assertEquals("春季门店主题", text(theme, R.id.tv_title));
        // The total is the sum of the two tasks' counts, 100 + 200 = 300.
        assertEquals("300", text(theme, R.id.task_total));
        assertEquals("3000", text(theme, R.id.active_num));
        // The shown time is the average weighted by count: (1500 + 6000) / 300 = 25.
        assertEquals("25分钟", text(theme, R.id.complete_time)); // 100 × 15 and 200 × 30 minutes
        assertEquals("2400", text(theme, R.id.ip_num));
        assertTrue(text(theme, R.id.theme_start_tv).startsWith("开始时间："));
        RelativeLayout chart = theme.findViewById(R.id.line_chart_layout);
        // `counts` is private in `LineChartView`, so reflection is the only way to read the
        // plotted values.
        Field views = LineChartView.class.getDeclaredField("counts");
        views.setAccessible(true);
        // The chart view is the first child that the screen adds to the chart layout.
        assertEquals(Arrays.asList(3000), views.get(chart.getChildAt(0))); // both tasks' views on their end day

        TabLayout tabs = theme.findViewById(R.id.theme_tab);
        // One tab per label; with two labels in the seeded tasks there should be two tabs.
        waitUntil(() -> tabs.getTabCount() == 2);
        assertEquals("门店", tabs.getTabAt(0).getText().toString());
        ViewPager pager = theme.findViewById(R.id.theme_viewpager);
        layout(theme);
        idle();
        // The first tab's fragment is reached through the pager adapter so that its list can be
        // inspected.
        TaskThemeFragment first = (TaskThemeFragment) ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(0);
        // `mRootView` is the fragment's inflated root; its refresh view wraps the real
        // RecyclerView.
        RecyclerView rv = ((RefreshRecycleView) first.mRootView.findViewById(R.id.task_theme_rv)).getRecyclerView();
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        // Lays out again so the rows that the tab's load just bound are measured and can be
        // searched.
        layout(theme);
        TextView name = findText(rv, "春季门店拍照");
        assertNotNull(name);
        assertNotNull(findText(rv, "完成时间：15分钟"));
        View row = name;
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Intent detail = shadowOf(theme).getNextStartedActivity();
        assertEquals(HistoryDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The row passes its task id as `rid`; the first tab's only task is task "1".
        assertEquals("1", detail.getStringExtra("rid"));
    }

    /** J28: the past task shows its title, reward kind, dates, statistics, tags and photos. */
    @Test
    public void pastTaskDetail() {
        // Opens the seeded task "2" directly by its `rid`, without going through the lists.
        HistoryDetailActivity d = start(HistoryDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HistoryDetailActivity.class).putExtra("rid", "2"));
        // The title is empty until the detail arrives, so it marks the load as done.
        waitUntil(() -> text(d, R.id.detail_title).length() > 0);
        assertEquals("春季新品拍摄", text(d, R.id.detail_title));
        assertEquals("金币", text(d, R.id.detail_price));
        assertEquals("审核时间：3天", text(d, R.id.detail_check_time));
        assertEquals("200", text(d, R.id.detail_task_num));
        assertEquals("30分钟", text(d, R.id.detail_complete_time));
        assertEquals("春季新品拍摄已结束", text(d, R.id.detail_contet).trim());
        // Two tags in the tag list and three photos in the grid, counted from the adapters rather
        // than from laid-out rows.
        assertEquals(2, ((RecyclerView) d.findViewById(R.id.tag_rv)).getAdapter().getItemCount());
        assertEquals(3, ((GridView) d.findViewById(R.id.detail_rv)).getAdapter().getCount());
    }
}
