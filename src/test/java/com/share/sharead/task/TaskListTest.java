/*
 * Exercises the main screen's task tab under Robolectric. openTaskTab launches MainActivity,
 * switches to the task tab and keeps its MainTaskFragment, and page(i) reaches the pager's i-th
 * MainListFragment. Assertions use the list requests recorded by the backend, which lastList picks
 * by tgenre, and the rows the RecyclerView draws, which titles reads after layout. Filter picks, a
 * picked city, a located city, broadcasts and retries must each resend the list with the right
 * parameters. The other tests follow the list into the detail, history, search and tag-post
 * screens through started intents.
 */
package com.share.sharead.task;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.share.sharead.AppTest;
import com.share.sharead.R;
import com.share.sharead.backend.BackendServer;
import com.share.sharead.common.selectcity.SelectCityActivity;
import com.share.sharead.main.MainActivity;
import com.share.sharead.main.task.MainListFragment;
import com.share.sharead.main.task.MainTaskFragment;
import com.share.sharead.main.task.SearchTaskActivity;
import com.share.sharead.main.task.TaskAsTagActivity;
import com.share.sharead.main.task.TaskDetailActivity;
import com.share.sharead.main.task.TaskDetailShareActivity;
import com.share.sharead.main.task.bean.TaskTagInfo;
import com.share.sharead.main.task.history.HistoryTaskActivity;
import com.share.sharead.login.LaunchTest;
import com.share.sharead.widget.refreshview.RefreshRecycleView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.share.sharead.common.CommonScreensTest.findText;
import static com.share.sharead.common.CommonScreensTest.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J14 task list and filters, J15 located city, J11/J26 from the list, J25 search, J29 posts under a tag. */
public class TaskListTest extends AppTest {
    /**
     * Both fields are set by openTaskTab, which every test calls first.
     */
    private MainActivity main;
    private MainTaskFragment tab;

    /**
     * The privacy acceptance must come before the launch. The idle, layout, idle sequence lets the
     * pager attach and lay out its pages, and the loop keeps the last MainTaskFragment it finds.
     */
    private void openTaskTab() {
        LaunchTest.acceptPrivacy();
        main = start(MainActivity.class);
        main.findViewById(R.id.tv_tab_task).performClick();
        idle();
        layout(main);
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainTaskFragment) tab = (MainTaskFragment) f;
        }
    }

    private MainListFragment page(int i) {
        // FragmentPagerAdapter tags each page android:switcher:<pager id>:<position>; the lookup
        // returns null for a page that has not been created yet.
        return (MainListFragment) tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_fragment + ":" + i);
    }

    /** The last list request of this genre. */
    private BackendServer.Req lastList(String tgenre) {
        // Keeps the last match so the result shows the newest parameters; returns null when no
        // list of that genre has been requested.
        BackendServer.Req last = null;
        for (BackendServer.Req r : backend.requests()) {
            if (r.url.contains("Index/index") && tgenre.equals(r.p("tgenre"))) last = r;
        }
        return last;
    }

    /** Titles shown by the page's list, in order, once it has n rows. */
    private List<String> titles(MainListFragment page, int n) {
        // Waits on the adapter count, but reads only rows that exist as child views after layout.
        RecyclerView rv = ((RefreshRecycleView) page.mRootView.findViewById(R.id.rv_content)).getRecyclerView();
        waitUntil(() -> rv.getAdapter().getItemCount() == n);
        layout(main);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            titles.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    /**
     * Climbs from a view inside a row to the row's root, the direct child of the RecyclerView, so
     * the click lands on the row's own handler.
     */
    private static View rowOf(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Picks entry `index` of the filter popup opened by the given filter label. */
    private void pick(MainListFragment page, int labelId, int index) {
        page.mRootView.findViewById(labelId).performClick();
        // The filter options live in a PopupWindow, found through the latest popup the shadow
        // application recorded.
        ListView lv = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_content);
        // Position and id are both the index, with no row view.
        lv.performItemClick(null, index, index);
        idle();
    }

    /** J14: each genre page lists its own tasks with the default filters, and a row opens its detail screen. */
    @Test
    public void genrePagesListTasksAndOpenDetails() {
        openTaskTab();
        // Pages for genres 1 and 2 both load when the tab opens.
        waitUntil(() -> lastList("1") != null && lastList("2") != null);
        BackendServer.Req req = lastList("1");
        // Default filters: area from the default city, sort index 2, award 0 and type 0.
        assertEquals("北京市", req.p("area"));
        assertEquals("2", req.p("xu"));
        assertEquals("0", req.p("status"));
        assertEquals("0", req.p("type"));
        assertEquals(java.util.Arrays.asList("门店拍照", "商品陈列拍摄"), titles(page(0), 2));
        TextView type = page(0).mRootView.findViewById(R.id.tv_type);
        // The type label is filled only after its own list of types loads, so it is awaited.
        waitUntil(() -> "全部".equals(type.getText().toString()));

        // findText returns the title view, and rowOf lifts the click to the row that opens the
        // detail.
        rowOf(findText(page(0).mRootView, "商品陈列拍摄")).performClick();
        Intent detail = nextStartedIntent();
        assertEquals(TaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("task_id"));

        assertEquals(java.util.Arrays.asList("分享新品活动", "分享领优惠券"), titles(page(1), 2));
        rowOf(findText(page(1).mRootView, "分享新品活动")).performClick();
        // A genre-2 row opens the share detail instead of the normal detail.
        assertEquals(TaskDetailShareActivity.class.getName(), nextStartedIntent().getComponent().getClassName());

        // The third page is created only after its tab is clicked, so page(2) is read after the
        // idle and layout that follow.
        tab.mRootView.findViewById(R.id.tv_task_huati).performClick();
        idle();
        layout(main);
        waitUntil(() -> lastList("3") != null);
        // The award filter is hidden on the third page.
        assertEquals(View.GONE, page(2).mRootView.findViewById(R.id.tvawardid).getVisibility());
        assertEquals(2, titles(page(2), 2).size());
    }

    /** J14: award, type and sort filters resend the list with their index / type id. */
    @Test
    public void filtersResendTheList() {
        openTaskTab();
        MainListFragment page = page(0);
        // Waiting for the first two rows ensures the first load is done, so later requests come
        // only from the filters.
        titles(page, 2);
        TextView type = page.mRootView.findViewById(R.id.tv_type);
        waitUntil(() -> "全部".equals(type.getText().toString()));

        pick(page, R.id.tv_award, 1);
        assertEquals("金币任务", ((TextView) page.mRootView.findViewById(R.id.tv_award)).getText().toString());
        // Award entry 1 is sent as status 1, and only task 1 remains in the list.
        waitUntil(() -> "1".equals(lastList("1").p("status")));
        assertEquals(Collections.singletonList("门店拍照"), titles(page, 1));

        // Type entry 2 is sent as type 2, once the type list has loaded.
        pick(page, R.id.tv_type, 2);
        assertEquals("调研", type.getText().toString());
        waitUntil(() -> "2".equals(lastList("1").p("type")));

        // Sort entry 0 is sent as xu 0, changed from the default 2.
        pick(page, R.id.tv_sort, 0);
        waitUntil(() -> "0".equals(lastList("1").p("xu")));
        assertEquals("最新发布", ((TextView) page.mRootView.findViewById(R.id.tv_sort)).getText().toString());
    }

    /** J14: the user's running task comes first with the ongoing badge; an empty list shows the retry view. */
    @Test
    public void runningTaskFirstAndEmptyRetry() {
        loginAs("13800000001");
        // A running execution of task 2 must move that task ahead of task 1.
        db.addExec("1", "2", 1);
        openTaskTab();
        MainListFragment page = page(0);
        assertEquals(java.util.Arrays.asList("商品陈列拍摄", "门店拍照"), titles(page, 2));

        // A copy of the tasks is kept so they can be restored after the empty-list check.
        List<com.share.sharead.backend.Db.Task> saved = new ArrayList<>(db.tasks);
        db.tasks.removeIf(t -> t.id.equals("1") || t.id.equals("2"));
        // The status broadcast makes the page reload, now with no tasks, so the empty view
        // appears.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.share.sharead.ACTION_TASK_STATUS_CHANGE"));
        waitUntil(() -> page.mRootView.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);

        db.tasks.clear();
        db.tasks.addAll(saved);
        // Clicking the empty view retries the load, which now finds the restored tasks.
        page.mRootView.findViewById(R.id.empty_layout).performClick();
        waitUntil(() -> page.mRootView.findViewById(R.id.rv_content).getVisibility() == View.VISIBLE);
        assertEquals(2, titles(page, 2).size());
    }

    /**
     * Grants both location permissions and gives the GPS provider a last known fix of 31.23,
     * 121.47 for the fragment to read.
     */
    private void locate() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** J15: when the geocoder finds nothing the server resolves the coordinates; without permission it is asked for; every page lists that city. */
    @Test
    public void cityFromServerWhenGeocoderFails() {
        openTaskTab();
        // Without the permission the screen requests it and sends no address lookup.
        assertNotNull(shadowOf(main).getLastRequestedPermission());
        assertNull(backend.lastRequest("Address/index"));

        locate();
        // Request code 100 with grant result 0, which is PackageManager.PERMISSION_GRANTED, stands
        // for the user allowing access.
        page(0).onRequestPermissionsResult(100, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{0});
        BackendServer.Req req = waitForRequest("Address/index");
        assertEquals("31.23", req.p("latitude"));
        assertEquals("121.47", req.p("longitude"));
        TextView city = page(0).mRootView.findViewById(R.id.tv_left);
        waitUntil(() -> "上海市".equals(city.getText().toString()));
        // The located city must reach the list requests of both genre pages.
        waitUntil(() -> "上海市".equals(lastList("1").p("area")) && "上海市".equals(lastList("2").p("area")));
        // The third page is created only now and must take the same city without a second lookup.
        tab.mRootView.findViewById(R.id.tv_task_huati).performClick();
        waitUntil(() -> lastList("3") != null);
        assertEquals("上海市", lastList("3").p("area"));
        assertEquals("上海市", text(page(2).mRootView, R.id.tv_left));
        // Exactly one address lookup serves all three pages.
        assertEquals(1, backend.requests().stream().filter(r -> r.url.contains("Address/index")).count());
    }

    /** J11 + J26 from the list header: the picked city reloads the list; the right link opens history. */
    @Test
    public void pickCityAndOpenHistoryFromList() {
        openTaskTab();
        MainListFragment page = page(0);
        titles(page, 2);
        page.mRootView.findViewById(R.id.tv_left).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(SelectCityActivity.class.getName(), pick.getComponent().getClassName());
        // The city picker returns its choice in the city_name extra, which the header shows and
        // the next list request uses.
        shadowOf(main).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().putExtra("city_name", "全国"));
        assertEquals("全国", ((TextView) page.mRootView.findViewById(R.id.tv_left)).getText().toString());
        waitUntil(() -> "全国".equals(lastList("1").p("area")));

        page.mRootView.findViewById(R.id.tv_right).performClick();
        assertEquals(HistoryTaskActivity.class.getName(), nextStartedIntent().getComponent().getClassName());
    }

    /** J25: the task tab's search opens the task search; a query lists matches, no match shows the empty view. */
    @Test
    public void searchTasks() {
        openTaskTab();
        // Clicking search may start other activities first, so the loop skips intents until the
        // search screen's.
        tab.mRootView.findViewById(R.id.tv_right).performClick();
        idle();
        Intent intent = nextStartedIntent();
        while (intent != null && !SearchTaskActivity.class.getName().equals(intent.getComponent().getClassName())) intent = nextStartedIntent();
        assertNotNull(intent);

        SearchTaskActivity search = start(SearchTaskActivity.class, intent);
        ((EditText) search.findViewById(R.id.et_input)).setText(" 分享 ");
        search.findViewById(R.id.tv_search).performClick();
        RecyclerView rv = ((RefreshRecycleView) search.findViewById(R.id.rrv_content)).getRecyclerView();
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("分享", backend.lastRequest("Index/sele").p("title"));
        assertEquals(View.GONE, search.findViewById(R.id.v_empty).getVisibility());

        ((EditText) search.findViewById(R.id.et_input)).setText("不存在的任务");
        ((EditText) search.findViewById(R.id.et_input)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> search.findViewById(R.id.v_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    /** J29: the task tab shows the tags; a tag opens its posts, and loading more appends the next page. */
    @Test
    public void postsUnderTag() {
        // Twenty posts for the first page; after load more the list must reach 21, so the second
        // page is appended rather than replacing the first.
        for (int i = 0; i < 20; i++) db.addPost("3", "美食帖子" + i, "1");
        openTaskTab();
        RecyclerView tags = tab.mRootView.findViewById(R.id.rv_tag);
        // The tag list loads asynchronously and must have four entries before the tag is clicked.
        waitUntil(() -> tags.getAdapter() != null && tags.getAdapter().getItemCount() == 4);
        layout(main);
        findText(tags, "美食").performClick();
        Intent intent = nextStartedIntent();
        assertEquals(TaskAsTagActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("美食", ((TaskTagInfo) intent.getSerializableExtra("tag_info")).getName());

        TaskAsTagActivity posts = start(TaskAsTagActivity.class, intent);
        assertEquals("标签:美食", ((TextView) posts.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView rv = ((RefreshRecycleView) posts.findViewById(R.id.rrv_circle)).getRecyclerView();
        waitUntil(() -> rv.getAdapter().getItemCount() == 20);
        // The tag's id is sent as label_id in the post list request.
        assertEquals("1", backend.lastRequest("circle_list").p("label_id"));
        posts.onLoadMore();
        // Loading more requests page 2.
        waitUntil(() -> "2".equals(backend.lastRequest("circle_list").p("p")));
        waitUntil(() -> rv.getAdapter().getItemCount() == 21);
    }
}
