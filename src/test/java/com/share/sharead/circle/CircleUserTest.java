package com.share.sharead.circle;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.share.sharead.R;
import com.share.sharead.main.circle.CircleUserActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CircleUserTest extends CircleAppTest {

    private CircleUserActivity open(String userId) {
        return start(CircleUserActivity.class, CircleUserActivity.getGotoIntent(RuntimeEnvironment.getApplication(), userId));
    }

    /** J38: a user's page lists their posts; follow toggles on the server and in the header. */
    @Test
    public void userPageAndFollowToggle() {
        loginAs("13800000001");
        CircleUserActivity a = open("3");
        RecyclerView rv = a.findViewById(R.id.rv_content);
        assertEquals("小红", text(row(rv, 0), R.id.tv_name));
        assertEquals("当然是甜豆花", text(row(rv, 1), R.id.tv_content));
        assertEquals(3, count(rv));
        assertEquals("取消关注", text(row(rv, 0), R.id.tv_add_favor));

        row(rv, 0).findViewById(R.id.tv_add_favor).performClick();
        waitUntil(() -> text(row(rv, 0), R.id.tv_add_favor).equals("+关注"));
        assertFalse(db.follows.contains("1:3"));
    }

    /** On my own page there is no follow, message or block. */
    @Test
    public void ownPageHidesFollowAndBlock() {
        loginAs("13800000003");
        CircleUserActivity a = open("3");
        View head = row(a.findViewById(R.id.rv_content), 0);
        assertEquals(View.GONE, head.findViewById(R.id.tv_add_favor).getVisibility());
        assertEquals(View.GONE, head.findViewById(R.id.tv_msg).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_right).getVisibility());
    }

    /** J39: blocking asks first, then the server holds the block and the page closes. */
    @Test
    public void blockUser() {
        loginAs("13800000001");
        CircleUserActivity a = open("2");
        row(a.findViewById(R.id.rv_content), 0);
        click(a.getWindow().getDecorView(), R.id.tv_right);
        assertEquals("确认拉黑对方吗？", text(dialog().getWindow().getDecorView(), R.id.tv_msg));
        dialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil(a::isFinishing);
        assertTrue(db.blacklist.containsKey("1:2"));
    }

    /** Blocking while logged out asks to log in and sends nothing. */
    @Test
    public void blockNeedsLogin() {
        CircleUserActivity a = open("2");
        row(a.findViewById(R.id.rv_content), 0);
        click(a.getWindow().getDecorView(), R.id.tv_right);
        assertEquals("尚未登录，去登录？", text(dialog().getWindow().getDecorView(), R.id.tv_msg));
        assertEquals(null, backend.lastRequest("addblacklist"));
    }
}
