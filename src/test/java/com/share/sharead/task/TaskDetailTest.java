/*
 * Exercises the task detail, submit, submission detail, prize and share screens under Robolectric.
 * It runs them against the in-process backend and its Db, and checks both the screen text and the
 * Db rows each action changes. Each test seeds or edits tasks and executions, starts an activity
 * with a task_id or execute_id extra, and waits for the asynchronous load before asserting.
 * Navigation is checked through the intents the shadow activity recorded; those intents are then
 * passed to start() to carry the flow on, and results come back through receiveResult.
 * statusBroadcasts lets a test compare how many status broadcasts the app sent before and after an
 * action.
 */
package com.share.sharead.task;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.share.sharead.AppTest;
import com.share.sharead.R;
import com.share.sharead.backend.BackendServer;
import com.share.sharead.backend.Db;
import com.share.sharead.common.ImagePreviewHelper;
import com.share.sharead.common.PrizeActivity;
import com.share.sharead.common.SelectPictureActivity;
import com.share.sharead.common.ShareBean;
import com.share.sharead.common.ShareMenuActivity;
import com.share.sharead.main.store.GoodsDetailActivity;
import com.share.sharead.main.task.CommitDetailActivity;
import com.share.sharead.main.task.CommitTaskActivity;
import com.share.sharead.main.task.TaskDetailActivity;
import com.share.sharead.main.task.TaskDetailShareActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.time.Duration;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.share.sharead.common.CommonScreensTest.jsResult;
import static com.share.sharead.common.CommonScreensTest.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J16 detail, J17 grab, J18 submit, J19 submission, J20 give up, J21 prize, J22 re-apply, J23 collect/share, J24 share task, J13 preview. */
public class TaskDetailTest extends AppTest {
    /**
     * Action of the broadcast sent when an execution changes; screens reload when it arrives,
     * which the share test relies on by sending it itself.
     */
    private static final String STATUS_ACTION = "com.share.sharead.ACTION_TASK_STATUS_CHANGE";

    /**
     * Blocks until the title view has text, which only happens once the task load has answered, so
     * callers can assert on loaded fields right away.
     */
    private <T extends Activity> T detail(Class<T> cls, String taskId) {
        T a = start(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("task_id", taskId));
        waitUntil(() -> text(a, R.id.tv_task_title).length() > 0);
        return a;
    }

    /**
     * The shadow application keeps every broadcast sent during the test, so this is a running
     * total; tests compare counts before and after an action rather than expecting an exact
     * number.
     */
    private int statusBroadcasts() {
        int n = 0;
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (STATUS_ACTION.equals(i.getAction())) n++;
        }
        return n;
    }

    private Intent commitDetailIntent(TaskDetailActivity detail) {
        // The detail button must already show the view-submission label, otherwise its click would
        // start a different screen.
        assertEquals("查看提交", text(detail, R.id.tv_execute));
        detail.findViewById(R.id.tv_execute).performClick();
        // getNextStartedActivity consumes the recorded intent, so a second call in the same test
        // would not return it again.
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(CommitDetailActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** J16: the detail shows title, reward, tags, dates and the task's goods; the related tab lists other tasks. */
    @Test
    public void showsTaskDetail() {
        loginAs("13800000001");
        TaskDetailActivity d = detail(TaskDetailActivity.class, "2");
        assertEquals("商品陈列拍摄", text(d, R.id.tv_task_title));
        assertEquals("钻石10-50", text(d, R.id.tv_money));
        assertEquals("调研", text(d, R.id.tv_tag3));
        assertEquals("审核时间：3天", text(d, R.id.tv_examine));
        // The deadline is read back from the Db, so the assertion follows whatever date the seed
        // data holds.
        assertEquals("截止时间：" + db.task("2").end_time, text(d, R.id.tv_time));
        assertEquals("立即抢任务", text(d, R.id.tv_execute));
        GridView goods = d.findViewById(R.id.tv_goods_task_id);
        assertEquals(2, goods.getAdapter().getCount()); // the task's own goods 2 and 4
        // The first goods cell opens goods detail for goods id 2, the first of the task's two
        // goods.
        goods.getAdapter().getView(0, null, goods).performClick();
        Intent intent = nextStartedIntent();
        assertEquals(GoodsDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("goods_id"));

        // Switching to the related tab replaces the fragment container's content, so its first
        // child must now be a list.
        d.findViewById(R.id.tv_correlation).performClick();
        FrameLayout tab = d.findViewById(R.id.rl_fragment);
        assertTrue(tab.getChildAt(0) instanceof RecyclerView);
        assertTrue(d.findViewById(R.id.tv_correlation).isSelected());
    }

    /** J16/J17: sold out, expired and given-up tasks disable the grab button with their word. */
    @Test
    public void grabButtonStates() {
        loginAs("13800000001");
        // max_num holds the remaining count as a string; a grab lowers it by one, and zero makes
        // the task sold out.
        db.task("1").max_num = "0";
        TaskDetailActivity soldOut = detail(TaskDetailActivity.class, "1");
        assertEquals("已抢光", text(soldOut, R.id.tv_execute));
        assertFalse(soldOut.findViewById(R.id.tv_execute).isEnabled());

        // A deadline one minute in the past, written in the Db's date format, makes task 2
        // expired.
        db.task("2").end_time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() - 60000));
        TaskDetailActivity expired = detail(TaskDetailActivity.class, "2");
        assertEquals("已过期", text(expired, R.id.tv_execute));
        assertFalse(expired.findViewById(R.id.tv_execute).isEnabled());

        // An execution of task 5 with status 5 is what the detail shows with the given-up label.
        db.addExec("1", "5", 5);
        TaskDetailActivity givenUp = detail(TaskDetailActivity.class, "5");
        assertEquals("已放弃", text(givenUp, R.id.tv_execute));
        assertFalse(givenUp.findViewById(R.id.tv_execute).isEnabled());
    }

    /** J17: grabbing creates the execution, broadcasts, opens the submit screen; its success shows the commit dialog and reloads to one description, with no old countdown left. */
    @Test
    public void grabOpensSubmitScreen() {
        loginAs("13800000001");
        TaskDetailActivity d = detail(TaskDetailActivity.class, "2");
        d.findViewById(R.id.tv_execute).performClick();
        // The grab goes through the backend asynchronously; peek leaves the recorded intent in
        // place, and the get on the next line consumes it.
        waitUntil(() -> shadowOf(d).peekNextStartedActivityForResult() != null);
        Intent commit = shadowOf(d).getNextStartedActivityForResult().intent;
        // The grab appends a new execution, so the last Db entry is the one the submit screen must
        // receive.
        Db.Exec exec = db.execs.get(db.execs.size() - 1);
        assertEquals(CommitTaskActivity.class.getName(), commit.getComponent().getClassName());
        assertEquals("2", commit.getStringExtra("task_id"));
        assertEquals(exec.id, commit.getStringExtra("execute_id"));
        assertEquals("2", commit.getStringExtra("photo_num"));
        assertEquals(1, exec.status);
        assertEquals("19", db.task("2").max_num);
        assertTrue(statusBroadcasts() >= 1);

        // Wait for the reload into the running state before changing the status, or the later
        // reload could race with this one.
        waitUntil(() -> "继续任务".equals(text(d, R.id.tv_execute)));
        // Marking the execution submitted before RESULT_OK lets the reload after the success
        // dialog find the view-submission state.
        exec.status = 2;
        shadowOf(d).receiveResult(commit, Activity.RESULT_OK, null);
        assertEquals("提交成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        waitUntil(() -> "查看提交".equals(text(d, R.id.tv_execute)));
        // Advancing the clock three hours runs any countdown ticks left over from the running
        // state. The label must not change, and the container must still hold one child, so the
        // reload neither stacks a second description nor keeps the old timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(3));
        assertEquals("查看提交", text(d, R.id.tv_execute));
        assertEquals(1, ((FrameLayout) d.findViewById(R.id.rl_fragment)).getChildCount());
    }

    /** J18: submit only with exactly photo_num camera photos; the photos and remark reach the review. */
    @Test
    public void submitPhotosAndRemark() throws Exception {
        loginAs("13800000001");
        // The submit screen takes task, execution and photo count only from the extras, so one
        // required photo is set there.
        Db.Exec exec = db.addExec("1", "1", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommitTaskActivity.class)
                .putExtra("task_id", "1").putExtra("execute_id", exec.id).putExtra("photo_num", "1");
        CommitTaskActivity commit = start(CommitTaskActivity.class, intent);
        assertEquals("需上传1张照片", text(commit, R.id.tv_photo_count));
        // Commit stays disabled until the number of photos equals photo_num.
        assertFalse(commit.findViewById(R.id.btn_commit).isEnabled());
        // Layout is needed before the RecyclerView creates the photo cells read next.
        layout(commit);
        RecyclerView photos = commit.findViewById(R.id.rv_photo);
        photos.getChildAt(0).findViewById(R.id.tv_take).performClick();
        Intent take = shadowOf(commit).getNextStartedActivityForResult().intent;
        assertEquals(SelectPictureActivity.class.getName(), take.getComponent().getClassName());
        assertEquals(SelectPictureActivity.VIEW_TYPE_CAMERA, take.getIntExtra(SelectPictureActivity.VIEW_TYPE, 0));

        // A camera result carrying the uri from photo() makes one photo of one, which enables
        // commit.
        shadowOf(commit).receiveResult(take, Activity.RESULT_OK, new Intent().setData(photo()));
        assertTrue(commit.findViewById(R.id.btn_commit).isEnabled());
        ((EditText) commit.findViewById(R.id.et_remark)).setText("门头清晰");
        commit.findViewById(R.id.btn_commit).performClick();
        // Submission is asynchronous; on success the activity finishes itself with RESULT_OK, the
        // result the detail screen handles in grabOpensSubmitScreen.
        waitUntil(commit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(commit).getResultCode());
        assertEquals(2, exec.status);
        assertEquals(1, exec.photos.size());
        assertEquals("门头清晰", exec.remarks);
    }

    /** J19 + J21 + J13: an approved submission shows its state and photos, opens the preview and the prize claim. */
    @Test
    public void approvedSubmissionLeadsToPrize() throws Exception {
        loginAs("13800000001");
        // Status 3 gives the approved state; the one stored photo gives the submission list and
        // the preview an item each.
        Db.Exec exec = db.addExec("1", "2", 3);
        exec.photos.add(Db.image("p1"));
        TaskDetailActivity d = detail(TaskDetailActivity.class, "2");
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_status_through).getVisibility());
        Intent intent = commitDetailIntent(d);
        assertEquals(exec.id, intent.getStringExtra("execute_id"));
        // The default of true makes this fail when the extra is missing; a task before its
        // deadline must send false.
        assertFalse(intent.getBooleanExtra("is_overdue", true));

        CommitDetailActivity cd = start(CommitDetailActivity.class, intent);
        waitUntil(() -> text(cd, R.id.tv_status).length() > 0);
        assertEquals("审核通过", text(cd, R.id.tv_status));
        layout(cd);
        ((RecyclerView) cd.findViewById(R.id.rv_photo)).getChildAt(0).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview instanceof ImagePreviewHelper);
        assertEquals(View.VISIBLE, preview.findViewById(R.id.vp_photos).getVisibility());
        assertEquals(1, ((ViewPager) preview.findViewById(R.id.vp_photos)).getAdapter().getCount());
        // Idling lets the preview pager build its page, and only then is the approved mark
        // visible.
        idle();
        assertEquals(View.VISIBLE, preview.findViewById(R.id.iv_pass).getVisibility());
        preview.dismiss();

        assertEquals("领取奖励", text(cd, R.id.btn_option));
        cd.findViewById(R.id.btn_option).performClick();
        Intent prizeIntent = shadowOf(cd).getNextStartedActivity();
        assertEquals(PrizeActivity.class.getName(), prizeIntent.getComponent().getClassName());

        PrizeActivity prize = start(PrizeActivity.class, prizeIntent);
        WebView web = prize.findViewById(R.id.wv_content);
        // The prize URL carries the user as uid, task 2 as rid and the execution id as rrid.
        assertEquals("http://api.appserver.example/index.php?g=ApiHome&m=Sowing&a=index&uid=1&rid=2&rrid=" + exec.id,
                shadowOf(web).getLastLoadedUrl());
        int before = statusBroadcasts();
        String url = shadowOf(web).getLastLoadedUrl();
        // The alert text is fetched from the page itself and handed to the chrome client, since
        // the shadow WebView does not run the page's script; jsResult() supplies the result
        // object.
        shadowOf(web).getWebChromeClient().onJsAlert(web, "", alert(url), jsResult());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("恭喜您获得50钻石奖励！", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());
        // Confirming the reward dialog must send exactly one more status broadcast.
        assertEquals(before + 1, statusBroadcasts());
        // Once claimed, the same page raises no alert, and neither does a URL with an empty uid.
        assertNull(alert(url)); // claimed now
        assertNull(alert(url.replace("uid=1", "uid=")));
    }

    /** What the page at url hands to alert() when the WebView runs it; null if nothing. */
    private static String alert(String url) throws Exception {
        // The \A delimiter matches only at the start of input, so next() returns the whole body as
        // one token; an empty body makes next() throw instead of returning null.
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            // The lazy group captures only the text of the first alert('...') call on the page.
            Matcher m = Pattern.compile("alert\\('(.*?)'\\)").matcher(in.useDelimiter("\\A").next());
            return m.find() ? m.group(1) : null;
        }
    }

    /** J22: a rejected submission re-applies into a new execution and opens the submit screen. */
    @Test
    public void rejectedSubmissionReapplies() {
        loginAs("13800000001");
        // Status 4 gives the rejected state that offers re-apply.
        Db.Exec old = db.addExec("1", "2", 4);
        CommitDetailActivity cd = start(CommitDetailActivity.class, commitDetailIntent(detail(TaskDetailActivity.class, "2")));
        waitUntil(() -> "重新申请".equals(text(cd, R.id.btn_option)));
        assertEquals("审核未通过", text(cd, R.id.tv_status));
        cd.findViewById(R.id.btn_option).performClick();
        // The commit detail finishes itself after re-applying, so the wait ends only when the
        // backend call has answered.
        waitUntil(cd::isFinishing);
        Intent commit = shadowOf(cd).getNextStartedActivity();
        Db.Exec renewed = db.execs.get(db.execs.size() - 1);
        // The old execution row is removed and a new running one is appended, so re-applying
        // replaces the execution rather than adding a second one.
        assertTrue(db.exec(old.id) == null && renewed.status == 1);
        assertEquals(CommitTaskActivity.class.getName(), commit.getComponent().getClassName());
        assertEquals(renewed.id, commit.getStringExtra("execute_id"));
        assertEquals("2", commit.getStringExtra("photo_num"));
    }

    /** J19: a rejected submission of an expired task is marked overdue, so no re-apply is offered. */
    @Test
    public void overdueRejectionOffersNoReapply() {
        loginAs("13800000001");
        db.addExec("1", "2", 4);
        // The deadline passes after the rejected execution exists, so the detail must mark the
        // submission overdue.
        db.task("2").end_time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() - 60000));
        Intent intent = commitDetailIntent(detail(TaskDetailActivity.class, "2"));
        // The default of false makes this fail when the extra is missing.
        assertTrue(intent.getBooleanExtra("is_overdue", false));
        CommitDetailActivity cd = start(CommitDetailActivity.class, intent);
        waitUntil(() -> text(cd, R.id.tv_status).length() > 0);
        assertEquals(View.GONE, cd.findViewById(R.id.btn_option).getVisibility());
    }

    /** J20: a running task shows its countdown; giving up after confirming marks it given up and reloads. */
    @Test
    public void giveUpRunningTask() {
        loginAs("13800000001");
        Db.Exec exec = db.addExec("1", "2", 1);
        TaskDetailActivity d = detail(TaskDetailActivity.class, "2");
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_status_commit).getVisibility());
        assertEquals("继续任务", text(d, R.id.tv_execute));
        // The remaining time must read as hours, minutes and seconds, with a leading hour of 1 or
        // 2.
        assertTrue(text(d, R.id.tv_last_time).matches("[12]:\\d+:\\d+"));

        d.findViewById(R.id.tv_give_up).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定放弃执行该任务吗？", ((TextView) confirm.findViewById(R.id.tv_msg)).getText().toString());
        confirm.findViewById(R.id.tv_confirm).performClick();
        // The give-up call is asynchronous; waiting for its toast ensures the Db status has been
        // written before it is checked.
        waitUntil(() -> "已放弃".equals(lastToast()));
        assertEquals(5, exec.status);
        waitUntil(() -> "已放弃".equals(text(d, R.id.tv_execute)));
        assertFalse(d.findViewById(R.id.tv_execute).isEnabled());
    }

    /** J23: collecting and un-collecting toggle the star; sharing needs a login and shares the task link. */
    @Test
    public void collectAndShareTask() {
        // No loginAs has run yet, so sharing must ask for a login through a dialog instead of
        // opening the share menu.
        TaskDetailActivity guest = detail(TaskDetailActivity.class, "1");
        guest.findViewById(R.id.tv_share).performClick();
        assertEquals("尚未登录，去登录？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText().toString());

        loginAs("13800000001");
        TaskDetailActivity d = detail(TaskDetailActivity.class, "1");
        d.findViewById(R.id.tv_collect).performClick();
        // Collecting goes through the backend, so the star's selected state is awaited before the
        // Db favourite count is checked.
        waitUntil(() -> d.findViewById(R.id.tv_collect).isSelected());
        assertEquals(1, db.taskFavs.size());
        d.findViewById(R.id.tv_collect).performClick();
        waitUntil(() -> !d.findViewById(R.id.tv_collect).isSelected());
        assertEquals(0, db.taskFavs.size());

        d.findViewById(R.id.tv_share).performClick();
        Intent share = shadowOf(d).getNextStartedActivity();
        assertEquals(ShareMenuActivity.class.getName(), share.getComponent().getClassName());
        ShareBean bean = (ShareBean) share.getSerializableExtra(ShareMenuActivity.SHARE_BEAN);
        // An ordinary task shares a link carrying only the task id, with no user or token.
        assertEquals("http://api.backend.example/index.php/ApiHome/Share/index?id=1", bean.getUrl());
        assertEquals("门店拍照", bean.getDescription());
    }

    /** J24: sharing a share-task registers a random token first and shares a link carrying user and token; a reload keeps one description and no old countdown. */
    @Test
    public void shareTaskRegistersToken() {
        loginAs("13800000001");
        Db.Exec exec = db.addExec("1", "4", 1);
        TaskDetailShareActivity d = detail(TaskDetailShareActivity.class, "4");
        exec.status = 2;
        // Broadcasting the status action makes the share detail reload and show the examine state
        // for the execution just marked submitted.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(STATUS_ACTION));
        waitUntil(() -> d.findViewById(R.id.tv_status_examine).getVisibility() == View.VISIBLE);
        // Same three-hour check as in the grab test: no leftover countdown and a single
        // description child.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(3));
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_status_examine).getVisibility());
        assertEquals(1, ((FrameLayout) d.findViewById(R.id.rl_fragment)).getChildCount());
        assertEquals("优惠券：优惠10元，满100元可用", text(d, R.id.tv_money));
        d.findViewById(R.id.tv_share).performClick();
        // The shared link must carry the randid sent in the addsharerand request, and the Db must
        // record that share for user 1.
        BackendServer.Req req = waitForRequest("Share/addsharerand");
        ShareBean bean = (ShareBean) shadowOf(d).getNextStartedActivity().getSerializableExtra(ShareMenuActivity.SHARE_BEAN);
        assertEquals("http://api.example/index.php/ApiHome/Share/index?id=4&userid=1&randid=" + req.p("randid"), bean.getUrl());
        assertEquals("1", db.shares.get(0).get("uid"));
    }
}
