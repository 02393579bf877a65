/*
 * Tests the post detail screen against the backend. Each test logs in with loginAs, opens a post
 * by id through open, and reads the list with row, which waits for a position and lays the list
 * out. Position 0 is the post header and the later positions are comments. send drives whichever
 * comment dialog dialog() returns last. Results are checked twice: on screen, and in the backend's
 * db or in its recorded requests.
 */
package com.share.sharead.circle;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.share.sharead.R;
import com.share.sharead.common.ShareMenuActivity;
import com.share.sharead.main.circle.CircleDetailActivity;
import com.umeng.socialize.UMShareAPI;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CircleDetailTest extends CircleAppTest {

    private CircleDetailActivity open(String circleId) {
        // The intent comes from the activity's own getGotoIntent, so the circle id sits where the
        // screen reads it.
        return start(CircleDetailActivity.class,
                CircleDetailActivity.getGotoIntent(RuntimeEnvironment.getApplication(), circleId));
    }

    private RecyclerView list(CircleDetailActivity a) {
        return a.findViewById(R.id.rv_content);
    }

    /** Types into the open comment dialog and sends. */
    private void send(String text) {
        // The text is appended to what the field already holds. With an untouched dialog, send("")
        // therefore presses send on an empty field.
        Dialog d = dialog();
        EditText input = d.findViewById(R.id.et_input);
        input.setText(input.getText() + text);
        d.findViewById(R.id.tv_comment).performClick();
        // Idling runs the main-looper work that the click posted before the test reads the result.
        idle();
    }

    /** J33: the post header, its counts and flags, and the comments with their replies. */
    @Test
    public void showsPostAndComments() {
        loginAs("13800000001");
        RecyclerView rv = list(open("1"));
        // Row 0 is the header. Its favor count is 1 and it is already selected, which is the state
        // praiseAndCollect starts from.
        View head = row(rv, 0);
        assertEquals("小红", text(head, R.id.tv_name));
        assertEquals("今天的早餐很丰盛", text(head, R.id.tv_content));
        assertEquals("1", text(head, R.id.tv_favor));
        assertTrue(head.findViewById(R.id.tv_favor).isSelected());
        assertEquals("取消关注", text(head, R.id.tv_add_favor));
        assertEquals(1, count(((RecyclerView) head.findViewById(R.id.rv_tag))));
        View comment = row(rv, 1);
        assertEquals("看起来好好吃", text(comment, R.id.tv_content));
        RecyclerView replies = comment.findViewById(R.id.rv_reply);
        // A reply row is a plain TextView rendered as "name：@target text".
        assertEquals("小红：@小明 谢谢", ((android.widget.TextView) row(replies, 0)).getText().toString());
        // Two rows means the header plus one comment.
        assertEquals(2, count(rv));
    }

    /** J34: an empty comment is refused; a comment goes on top, a reply under its comment with the @user. */
    @Test
    public void commentsAndReplies() {
        loginAs("13800000002");
        CircleDetailActivity a = open("1");
        RecyclerView rv = list(a);
        // Waiting for the header makes sure the post has loaded before the comment dialog is
        // opened.
        row(rv, 0);
        click(a.getWindow().getDecorView(), R.id.ll_submit);
        // Sending an empty comment only raises the prompt toast; no comment is added.
        send("");
        assertEquals("谈谈你的看法", lastToast());
        send("不错");
        // The count goes from 2 to 3: header, new comment, then the older comment. The new comment
        // therefore lands at position 1.
        waitUntil(() -> count(rv) == 3);
        assertEquals("不错", text(row(rv, 1), R.id.tv_content));
        assertEquals("3", text(row(rv, 0), R.id.tv_comment));
        // type "1" marks a comment on the post itself.
        assertEquals("1", backend.lastRequest("add_comments").form.get("type"));

        // Tapping the older comment, now at position 2, opens the dialog as a reply to that
        // comment's author.
        row(rv, 2).performClick();
        idle();
        send("我也觉得");
        waitUntil(() -> count((RecyclerView) row(rv, 2).findViewById(R.id.rv_reply)) == 2);
        assertEquals("2", backend.lastRequest("add_comments").form.get("type"));
        // A reply is sent with type "2" and a_uid "1", the user being answered, who is shown as
        // @小明.
        assertEquals("1", backend.lastRequest("add_comments").form.get("a_uid"));
        assertEquals("王老板：@小明 我也觉得",
                ((android.widget.TextView) row(row(rv, 2).findViewById(R.id.rv_reply), 1)).getText().toString());
    }

    /** J35: praise and collect toggle on the server and in the header. */
    @Test
    public void praiseAndCollect() {
        loginAs("13800000001");
        RecyclerView rv = list(open("1"));
        // The user has already praised this post, so tapping takes the praise back and the count
        // drops from 1 to 0.
        row(rv, 0).findViewById(R.id.tv_favor).performClick();
        waitUntil(() -> text(row(rv, 0), R.id.tv_favor).equals("0"));
        assertFalse(row(rv, 0).findViewById(R.id.tv_favor).isSelected());
        assertFalse(db.praises.contains("1:1"));

        // Collect goes the other way, from off to on, and is stored in db.postFavs.
        row(rv, 0).findViewById(R.id.tv_collect).performClick();
        waitUntil(() -> row(rv, 0).findViewById(R.id.tv_collect).isSelected());
        assertTrue(db.postFavs.contains("1:1"));
    }

    /** J36: sharing through the menu counts the share once it succeeded. */
    @Test
    public void shareCountsAfterSuccess() {
        loginAs("13800000001");
        RecyclerView rv = list(open("1"));
        // The share button does not share directly; it starts ShareMenuActivity, whose intent is
        // read here.
        row(rv, 0).findViewById(R.id.tv_share).performClick();
        Intent menu = nextStartedIntent();
        assertEquals(ShareMenuActivity.class.getName(), menu.getComponent().getClassName());

        ShareMenuActivity m = start(ShareMenuActivity.class, menu);
        // The result is set before the click so that the share made by tv_wx reports success.
        UMShareAPI.setNextResult(UMShareAPI.Result.SUCCESS, null);
        click(m.getWindow().getDecorView(), R.id.tv_wx);
        assertTrue(UMShareAPI.getLastShare().getMedia().toUrl().contains("tiezi?circle_id=1&uid=1"));
        // The header of the detail screen, which is still open, shows a share count of 1 only once
        // that success is reported.
        waitUntil(() -> text(row(rv, 0), R.id.tv_share).equals("1"));
        assertEquals(1, db.post("1").share);
    }

    /** J37: the report needs a reason; the server's answer is shown and the dialog closes. */
    @Test
    public void reportNeedsReason() {
        loginAs("13800000001");
        CircleDetailActivity a = open("2");
        row(list(a), 0);
        // tv_right opens the report dialog on post 2.
        click(a.getWindow().getDecorView(), R.id.tv_right);
        Dialog d = dialog();
        // Confirming with an empty reason only shows the toast and leaves the dialog open.
        d.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入举报原因", lastToast());
        ((EditText) d.findViewById(R.id.et_input)).setText("广告");
        d.findViewById(R.id.tv_confirm).performClick();
        // The dialog closes only after the server answers; its message becomes the toast.
        waitUntil(() -> !d.isShowing());
        assertEquals("举报成功", lastToast());
        assertEquals("广告", db.reports.get(0).get("argument"));
    }
}
