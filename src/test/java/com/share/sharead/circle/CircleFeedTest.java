/*
 * Tests the circle tab of MainActivity, the search screen and the tag screen against the backend.
 * page finds a tab's list through the pager's fragment tag; row waits for a position and lays the
 * list out. Opened screens are caught through the next started intent and then started with it.
 * Checks are made on rows, toasts, empty views, the backend's db and the URLs it recorded.
 */
package com.share.sharead.circle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.share.sharead.R;
import com.share.sharead.main.MainActivity;
import com.share.sharead.main.circle.CircleAsTagActivity;
import com.share.sharead.main.circle.CircleDetailActivity;
import com.share.sharead.main.circle.MainCircleFragment;
import com.share.sharead.main.circle.SearchCircleActivity;
import com.share.sharead.widget.refreshview.RefreshRecycleView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CircleFeedTest extends CircleAppTest {

    /** J31: the circle tab lists the latest posts, following, topics and activities by tab; a tag opens its posts. */
    @Test
    public void feedTabsLoadTheirLists() {
        loginAs("13800000001");
        MainActivity main = start(MainActivity.class);
        // The circle fragment is the first fragment in MainActivity's support fragment manager.
        MainCircleFragment f = (MainCircleFragment) main.getSupportFragmentManager().getFragments().get(0);
        View root = f.getView();

        // Page 0 is the latest posts; each later page is reached by clicking its tab first.
        RecyclerView latest = page(f, 0);
        waitUntil(() -> count(latest) == 5);
        assertEquals("公园里的花开了", text(row(latest, 0), R.id.tv_content));
        assertEquals("#周末随手拍活动#", text(row(latest, 0), R.id.tv_topictitle));

        // Clicking a tab switches the pager, and the list of that page is then loaded.
        click(root, R.id.tv_tab_attention);
        RecyclerView followed = page(f, 1);
        waitUntil(() -> count(followed) == 2);
        assertEquals("小红", text(row(followed, 1), R.id.tv_name));

        click(root, R.id.tv_tab_huati);
        RecyclerView topics = page(f, 2);
        waitUntil(() -> count(topics) == 2);
        assertEquals("#早餐吃甜还是吃咸#", text(row(topics, 0), R.id.huati_title));
        assertEquals("1", text(row(topics, 0), R.id.huati_zc_tv));

        click(root, R.id.tv_tab_huodong);
        RecyclerView activities = page(f, 3);
        waitUntil(() -> count(activities) == 1);
        assertEquals("#周末随手拍活动#", text(row(activities, 0), R.id.huodong_title));

        // rv_tag is the fragment's tag strip; row 1 is 旅行, and it opens CircleAsTagActivity with
        // that tag in the title.
        row(root.findViewById(R.id.rv_tag), 1).performClick();
        assertEquals("标签:旅行", text(start(CircleAsTagActivity.class, started(CircleAsTagActivity.class)), R.id.tv_title));
    }

    /** J32: a keyword search lists the matching posts and hides the tags; a tag opens its posts. */
    @Test
    public void searchByKeywordAndByTag() {
        SearchCircleActivity a = start(SearchCircleActivity.class);
        EditText input = a.findViewById(R.id.et_input);
        // Searching with empty input only shows a toast.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", lastToast());

        input.setText("早餐");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = a.findViewById(R.id.rv_circle);
        assertEquals("今天的早餐很丰盛", text(row(list, 0), R.id.tv_content));
        assertEquals(1, count(list));
        // After a keyword search the tag strip is GONE, with the results shown in its place.
        assertEquals(View.GONE, a.findViewById(R.id.ll_tag).getVisibility());

        input.setText("没有这个词");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A keyword with no match shows v_empty; the view changes only once the answer arrives,
        // hence the wait.
        waitUntil(() -> a.findViewById(R.id.v_empty).getVisibility() == View.VISIBLE);

        // The tag strip's rows still take a click here even though it is hidden; row 0 is 美食.
        row(a.findViewById(R.id.rv_tag), 0).performClick();
        CircleAsTagActivity tag = start(CircleAsTagActivity.class, nextStartedIntent());
        assertEquals("标签:美食", text(tag.getWindow().getDecorView(), R.id.tv_title));
        RecyclerView posts = ((RefreshRecycleView) tag.findViewById(R.id.rrv_circle)).getRecyclerView();
        assertEquals("今天的早餐很丰盛", text(row(posts, 0), R.id.tv_content));
        assertEquals(1, count(posts));
    }

    /** Loading the next page of a tag keeps the first page above it. */
    @Test
    public void tagPageAppendsNextPage() {
        // db.addPost adds 22 posts. The tag at row 2 then lists 23, so the first page stops at 20
        // and page two brings 3.
        for (int k = 0; k < 22; k++) db.addPost("2", "帖子" + k, "3");
        SearchCircleActivity a = start(SearchCircleActivity.class);
        row(a.findViewById(R.id.rv_tag), 2).performClick();
        CircleAsTagActivity tag = start(CircleAsTagActivity.class, nextStartedIntent());
        RecyclerView posts = ((RefreshRecycleView) tag.findViewById(R.id.rrv_circle)).getRecyclerView();
        waitUntil(() -> count(posts) == 20);

        // The list is laid out 800 high so that scrollBy can reach the end, which makes the
        // refresh view ask for the next page.
        layout(posts, 800);
        posts.scrollBy(0, 100000);
        waitUntil(() -> count(posts) == 23);
        // The last circle_list request asked for page 2, and its rows were appended below the
        // first 20 rather than replacing them.
        assertTrue(backend.lastRequest("circle_list").url.contains("p=2"));
    }

    /** A row opened into its detail takes over the praise made there; praising a row logged out asks to log in. */
    @Test
    public void rowFollowsDetailAndNeedsLogin() {
        SearchCircleActivity a = start(SearchCircleActivity.class);
        EditText input = a.findViewById(R.id.et_input);
        input.setText("早餐");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = a.findViewById(R.id.rv_circle);
        // Praising while logged out sends no request; it opens the login dialog instead.
        row(list, 0).findViewById(R.id.tv_favor).performClick();
        waitUntil(() -> dialog() != null);
        assertEquals("尚未登录，去登录？", text(dialog().getWindow().getDecorView(), R.id.tv_msg));

        loginAs("13800000002");
        // The row opens CircleDetailActivity, which is started from the intent it sent out.
        row(list, 0).performClick();
        CircleDetailActivity d = start(CircleDetailActivity.class, nextStartedIntent());
        RecyclerView detail = d.findViewById(R.id.rv_content);
        row(detail, 0).findViewById(R.id.tv_favor).performClick();
        // Praising in the detail raises the count from 1 to 2.
        waitUntil(() -> text(row(detail, 0), R.id.tv_favor).equals("2"));
        // The search list row shows the new count and selection without a new search, so the
        // praise made in the detail reaches this row.
        assertEquals("2", text(row(list, 0), R.id.tv_favor));
        assertTrue(row(list, 0).findViewById(R.id.tv_favor).isSelected());
    }
}
