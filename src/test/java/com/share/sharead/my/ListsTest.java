/*
 * Robolectric tests for the user's own lists: tasks by state, collected tasks, collected goods,
 * own and collected posts, the blacklist and coupons. Each test logs a seeded user in, adds
 * records for that user through db, then starts the screen and checks its rows, what their buttons
 * start, and what db holds afterwards. Records are seeded before the screen starts, because the
 * lists load as the screens open. Pager pages are found with page(), which matches a fragment by
 * its "type" argument, not by position. Loads that finish later are awaited with waitUntil.
 */
package com.share.sharead.my;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.share.sharead.R;
import com.share.sharead.backend.Db;
import com.share.sharead.common.PrizeActivity;
import com.share.sharead.main.my.BlackListActivity;
import com.share.sharead.main.my.MyCircleListActivity;
import com.share.sharead.main.my.MyCollectActivity;
import com.share.sharead.main.my.MyCollectGoodsActivity;
import com.share.sharead.main.my.MyRollActivity;
import com.share.sharead.main.my.MyTaskActivity;
import com.share.sharead.main.store.GoodsDetailActivity;
import com.share.sharead.main.task.CommitTaskActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J64 my tasks, J65 collected tasks, J66 collected goods, J67 my posts, J72 blacklist, J73 coupons. */
public class ListsTest extends MyAppTest {

    /** J64: the start tab comes from "type"; an ongoing task continues, an approved one claims its prize. */
    @Test
    public void myTasksByState() {
        Db.User u = loginAs("13800000001");
        // The third argument of addExec is the record's state. State 1 is expected on the page of
        // type 1 with "继续任务", and state 3 on the page of type 3 with "领取奖励".
        Db.Exec going = db.addExec(u.id, db.tasks.get(0).id, 1);
        Db.Exec passed = db.addExec(u.id, db.tasks.get(1).id, 3);
        // The "type" extra picks the starting page, so with 1 the pager must open at index 1.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MyTaskActivity.class).putExtra("type", 1);
        MyTaskActivity tasks = start(MyTaskActivity.class, i);
        assertEquals(1, ((android.support.v4.view.ViewPager) tasks.findViewById(R.id.vp_fragment)).getCurrentItem());
        RecyclerView rv = page(tasks, 1).findViewById(R.id.rv_task);
        View row = row(rv, 0);
        assertEquals("继续任务", text(row, R.id.tv_option));
        // A count of 1 shows that the state-3 record is not listed on this page.
        assertEquals(1, count(rv));
        click(row, R.id.tv_option);
        // The continue button starts CommitTaskActivity for a result, so it is read from the
        // for-result queue. It must carry the record's id as "execute_id".
        Intent commit = shadowOf(tasks).getNextStartedActivityForResult().intent;
        assertEquals(CommitTaskActivity.class.getName(), commit.getComponent().getClassName());
        assertEquals(going.id, commit.getStringExtra("execute_id"));
        ((android.support.v4.view.ViewPager) tasks.findViewById(R.id.vp_fragment)).setCurrentItem(3);
        // idle() lets the page of type 3 be created and loaded before it is looked up.
        idle();
        rv = page(tasks, 3).findViewById(R.id.rv_task);
        row = row(rv, 0);
        assertEquals("领取奖励", text(row, R.id.tv_option));
        click(row, R.id.tv_option);
        assertEquals(passed.id, started(PrizeActivity.class).getStringExtra("execute_id"));
    }

    /** J65: delete mode, select all and delete remove the collected tasks on the server and reload. */
    @Test
    public void collectedTasksBulkDelete() {
        Db.User u = loginAs("13800000001");
        // Two task favourites for this user, on the first two seeded tasks.
        for (int k = 0; k < 2; k++) {
            Db.Fav f = new Db.Fav();
            f.id = db.nid("taskFavs");
            f.uid = u.id;
            f.rid = db.tasks.get(k).id;
            db.taskFavs.add(f);
        }
        MyCollectActivity collect = start(MyCollectActivity.class);
        RecyclerView rv = collect.findViewById(R.id.rv_collect);
        // Reaching row 1 needs both favourites to be listed before delete mode is switched on.
        row(rv, 1);
        // The title's right button switches to delete mode, which shows the option bar.
        click(collect, R.id.tv_right);
        assertEquals(View.VISIBLE, collect.findViewById(R.id.ll_option).getVisibility());
        click(collect, R.id.tv_selecteed_all);
        // After select all, the same button offers "全不选", showing that every row is now selected.
        assertEquals("全不选", text(collect, R.id.tv_selecteed_all));
        click(collect, R.id.tv_delete);
        // The delete goes to db and the list reloads, so both the stored favourites and the row
        // count are awaited.
        waitUntil(() -> db.taskFavs.isEmpty() && count(rv) == 0);
    }

    /** J66: a collected goods row opens the goods; delete asks first, then the row goes. */
    @Test
    public void collectedGoodsRemove() {
        Db.User u = loginAs("13800000001");
        String gid = db.goods.get(0).id;
        // Goods favourites are stored as "userId:goodsId" strings.
        db.goodsFavs.add(u.id + ":" + gid);
        MyCollectGoodsActivity goods = start(MyCollectGoodsActivity.class);
        RecyclerView rv = goods.findViewById(R.id.rv_goods);
        View row = row(rv, 0);
        assertEquals("坚果礼盒", text(row, R.id.tv_name));
        // A click on the row itself opens the goods; the delete button inside the row is a
        // separate target.
        row.performClick();
        started(GoodsDetailActivity.class);
        click(row, R.id.tv_delete);
        // The delete button only opens a confirm dialog, and nothing is removed until its confirm
        // view is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> count(rv) == 0);
        assertTrue(db.goodsFavs.isEmpty());
    }

    /** J67: my posts and my collected posts are two lists of the same screen. */
    @Test
    public void myAndCollectedPosts() {
        Db.User u = loginAs("13800000001");
        db.postFavs.add(u.id + ":" + db.posts.get(0).id);
        // The flag of getGotoIntent picks the list: false for the user's own posts, true for
        // collected ones, as the titles checked below show.
        MyCircleListActivity mine = start(MyCircleListActivity.class,
                MyCircleListActivity.getGotoIntent(RuntimeEnvironment.getApplication(), false));
        assertEquals("我的帖子", text(mine, R.id.tv_title));
        RecyclerView rv = mine.findViewById(R.id.rv_circle);
        row(rv, 1);
        // The own-posts list holds two rows from the seed data; the collected list holds only the
        // one favourite added above.
        assertEquals(2, count(rv));
        MyCircleListActivity fav = start(MyCircleListActivity.class,
                MyCircleListActivity.getGotoIntent(RuntimeEnvironment.getApplication(), true));
        assertEquals("收藏帖子", text(fav, R.id.tv_title));
        row(fav.findViewById(R.id.rv_circle), 0);
        assertEquals(1, count(fav.findViewById(R.id.rv_circle)));
    }

    /** J72: unblocking a user reloads the list, which then shows the empty view. */
    @Test
    public void blacklistUnblock() {
        Db.User u = loginAs("13800000001");
        // Blacklist entries map "blockerId:blockedId" to the time of blocking.
        db.blacklist.put(u.id + ":" + db.userByPhone("13800000003").id, System.currentTimeMillis());
        BlackListActivity black = start(BlackListActivity.class);
        View row = row(black.findViewById(R.id.black_rv), 0);
        assertEquals("小红", text(row, R.id.item_black_name));
        click(row, R.id.item_cancel_black);
        // Unblocking reloads the list, and the empty view turning visible shows that the reload
        // found no entries.
        waitUntil(() -> black.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertTrue(db.blacklist.isEmpty());
    }

    /** J73: the coupons list shows each coupon's value and threshold. */
    @Test
    public void myCoupons() {
        loginAs("13800000001");
        MyRollActivity roll = start(MyRollActivity.class);
        assertEquals("我的优惠卷", text(roll, R.id.tv_title));
        View row = row(roll.findViewById(R.id.rv_dynamic), 0);
        assertEquals("10元", text(row, R.id.tv_name));
        assertEquals("满50元可用", text(row, R.id.tv_time));
        // The left title button closes the screen.
        click(roll, R.id.tv_left);
        assertTrue(roll.isFinishing());
    }
}
