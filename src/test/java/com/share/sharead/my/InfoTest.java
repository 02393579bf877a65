/*
 * Tests the about, feedback and promotion screens against the fake backend's Db. Forms are filled
 * through type and click, the validation toasts are checked in the order the screens test their
 * fields, and the stored Db rows are read back after submission. pick answers an image request
 * with a fresh temp PNG so the promotion form can pass its picture checks.
 */
package com.share.sharead.my;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.share.sharead.R;
import com.share.sharead.backend.Db;
import com.share.sharead.main.my.AboutUsActivity;
import com.share.sharead.main.my.FeedbackActivity;
import com.share.sharead.main.my.MyPromoteActivity;
import com.share.sharead.main.my.PromoteActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J74 about us, J75 feedback, J76 paid promotion and the list of my promotions. */
public class InfoTest extends MyAppTest {

    /** J74: the about text comes from the server. */
    @Test
    public void aboutUs() {
        AboutUsActivity about = start(AboutUsActivity.class);
        // The about text arrives after start, so the test waits for any text before comparing it.
        waitUntil(() -> text(about, R.id.tv_about_us).length() > 0);
        assertEquals("分享赚：做任务、逛圈子、买好物。", text(about, R.id.tv_about_us));
        assertEquals("关于我们", text(about, R.id.tv_title));
    }

    /** J75: blank feedback is refused with the hint; text is stored and the screen closes. */
    @Test
    public void sendFeedback() {
        Db.User u = loginAs("13800000001");
        FeedbackActivity feedback = start(FeedbackActivity.class);
        // Spaces alone count as blank and bring the hint toast from the string resource.
        type(feedback, R.id.et_feedback, "  ");
        click(feedback, R.id.tv_confirm);
        assertEquals(feedback.getString(R.string.str_main_task_txt_hint_input_feedback), lastToast());
        type(feedback, R.id.et_feedback, "希望多些任务");
        click(feedback, R.id.tv_confirm);
        waitUntil(feedback::isFinishing);
        assertEquals("已提交", lastToast());
        Map<String, String> row = db.feedback.get(0);
        // The stored row keeps the user id and the text exactly as typed.
        assertEquals(u.id + "|希望多些任务", row.get("uid") + "|" + row.get("content"));
    }

    /**
     * The click opens the image request, and the result then hands back a file URI of a new temp
     * PNG.
     */
    private void pick(PromoteActivity promote, int id) throws Exception {
        click(promote, id);
        File f = picture(File.createTempFile("promote", ".png"));
        result(promote, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    /** J76: package details load per board; fields are checked in order; the order goes to WeChat Pay. */
    @Test
    public void buyPromotion() throws Exception {
        Db.User u = loginAs("13800000001");
        PromoteActivity promote = start(PromoteActivity.class);
        // The first package description starts on the task board; clicking the activity board
        // reloads all packages.
        waitUntil(() -> text(promote, R.id.setmeal1_explain_tv).startsWith("任务栏推广3天"));
        click(promote, R.id.promote_activity_tv);
        waitUntil(() -> text(promote, R.id.setmeal1_explain_tv).startsWith("活动栏"));
        click(promote, R.id.setmeal3_tv);
        // Package 3 on the activity board reads nine days and 300, and the selection moves from
        // package 1 to package 3.
        waitUntil(() -> text(promote, R.id.setmeal1_explain_tv).equals("活动栏推广9天，首页展示\n300"));
        assertTrue(promote.findViewById(R.id.setmeal3_tv).isSelected());
        assertFalse(promote.findViewById(R.id.setmeal1_tv).isSelected());
        type(promote, R.id.promote_name_et, "新店开业!");
        // The field rejects the text with the exclamation mark and stays empty, so the name check
        // fires first.
        assertEquals("", text(promote, R.id.promote_name_et));
        click(promote, R.id.wx_pay_tv);
        assertEquals("请输入推广名称", lastToast());
        type(promote, R.id.promote_name_et, "新店开业");
        // start_time_tv is filled directly with text in the screen's date format.
        type(promote, R.id.start_time_tv, "2030年01月01日 10:00");
        click(promote, R.id.wx_pay_tv);
        assertEquals("请上传缩略图", lastToast());
        pick(promote, R.id.thumbnail_iv);
        pick(promote, R.id.surface_iv);
        type(promote, R.id.promote_content_et, "全场八折");
        // A seven-digit phone fails the phone check; no addgeneralize request is sent until every
        // check passes.
        type(promote, R.id.promote_phone_et, "1380000");
        click(promote, R.id.wx_pay_tv);
        assertEquals("请输入正确的手机号码", lastToast());
        assertNull(backend.lastRequest("addgeneralize"));
        type(promote, R.id.promote_phone_et, "13800000001");
        click(promote, R.id.wx_pay_tv);
        waitUntil(() -> !db.promotions.isEmpty());
        Map<String, String> p = db.promotions.get(0);
        // The row stores type 2 for the activity board and setmeal 3 for the chosen package, with
        // status 0.
        assertEquals("新店开业|2|3|0", p.get("name") + "|" + p.get("type") + "|" + p.get("setmeal") + "|" + p.get("status"));
        assertEquals(u.id, p.get("uid"));
        idle();
        // The screen stays open after the pay request.
        assertFalse(promote.isFinishing());

        click(promote, R.id.tv_right);
        // The right button opens the my-promotions list, which is then started directly to read
        // its first row.
        started(MyPromoteActivity.class);
        MyPromoteActivity mine = start(MyPromoteActivity.class);
        android.view.View row = row(mine.findViewById(R.id.rv_promote), 0);
        // The row shows the promotion name and the board it runs on.
        assertEquals("新店开业|活动榜", text(row, R.id.tv_name) + "|" + text(row, R.id.tv_money));
    }
}
