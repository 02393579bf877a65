/*
 * Covers the user's message lists, the one-to-one chat screen and the push-notification receiver.
 * Messages are seeded with db.addMsg and read back from the two pages of MsgActivity. Chats go
 * through the chat client: sent messages are read from the conversation, while replies and user
 * cards are injected with deliverIncoming. open() hands a notification-opened broadcast to
 * MyJpushMsgReceiver and returns the intent it starts, so each payload can be mapped to its target
 * screen.
 */
package com.share.sharead.msg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.share.sharead.R;
import com.share.sharead.backend.Db;
import com.share.sharead.common.PrizeActivity;
import com.share.sharead.database.UserTable;
import com.share.sharead.main.MainActivity;
import com.share.sharead.main.msg.ChatActivity;
import com.share.sharead.main.msg.MsgActivity;
import com.share.sharead.main.msg.MyJpushMsgReceiver;
import com.share.sharead.main.my.CommissionDetailActivity;
import com.share.sharead.main.my.MyTreasureActivity;
import com.share.sharead.main.task.TaskDetailActivity;
import com.share.sharead.model.UserModel;
import com.share.sharead.my.MyAppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J79 message lists, J80 one-to-one chat, J81 opening a push notification. */
public class MsgTest extends MyAppTest {

    /** J79: system and task messages; rows open the prize, the commission records or the task. */
    @Test
    public void readMessages() {
        Db.User u = loginAs("13800000001");
        String rid = db.tasks.get(0).id;
        // Page 1 lists these newest first: row 0 is the last one added (the prize, carrying e9),
        // row 1 the commission, row 2 the task review.
        db.addMsg(u.id, "1", "0", "任务审核", "任务已提交", rid, "");
        db.addMsg(u.id, "1", "10", "佣金到账", "收到佣金", "", "");
        db.addMsg(u.id, "1", "3", "任务通过", "去领奖", rid, "e9");
        MsgActivity msg = start(MsgActivity.class);
        // Page 0 is the system list; its first row is a welcome message already in the seeded Db,
        // not one added here.
        View sys = row(page(msg, 0).findViewById(R.id.rv_task), 0);
        assertEquals("系统消息|欢迎加入，完成任务赚取金币和钻石", text(sys, R.id.tv_title) + "|" + text(sys, R.id.tv_content));
        RecyclerView rv = page(msg, 1).findViewById(R.id.rv_task);
        View prize = row(rv, 0);
        assertEquals("领取奖励", text(prize, R.id.tv_option));
        click(prize, R.id.tv_option);
        assertEquals("e9", started(PrizeActivity.class).getStringExtra("execute_id"));
        // performClick on the whole row, not a child button, opens the row's own target.
        row(rv, 1).performClick();
        assertEquals(1, started(CommissionDetailActivity.class).getIntExtra("show_tab", 0));
        row(rv, 2).performClick();
        assertEquals(rid, started(TaskDetailActivity.class).getStringExtra("task_id"));
    }

    /** J79: on a recreated screen 编辑 puts the lists in delete mode; selected messages are deleted after confirming, the user's own only. */
    @Test
    public void deleteMessages() {
        Db.User u = loginAs("13800000001");
        db.addMsg(u.id, "1", "0", "旧消息", "a", "", "");
        Db.Msg keep = db.addMsg(u.id, "1", "0", "新消息", "b", "", "");
        // Everything below uses the instance returned by recreate, not the first one started.
        MsgActivity msg = recreate(start(MsgActivity.class));
        View list = page(msg, 1);
        RecyclerView rv = list.findViewById(R.id.rv_task);
        // Waits until row 1 is bound, so both seeded messages are listed before delete mode
        // starts.
        row(rv, 1);
        click(msg, R.id.tv_right);
        assertEquals("完成", text(msg, R.id.tv_right));
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_option).getVisibility());
        // In delete mode a row click selects it; row 1 is the older message, since the list is
        // newest first, so keep survives.
        row(rv, 1).performClick();
        click(list, R.id.tv_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> count(rv) == 1);
        // Only one type-1 message is left in Db, and the last message in Db is keep.
        assertEquals(1, db.msgs.stream().filter(m -> m.type.equals("1")).count());
        assertEquals(keep.id, db.msgs.get(db.msgs.size() - 1).id);
        View sys = page(msg, 0);
        RecyclerView sysRv = sys.findViewById(R.id.rv_task);
        row(sysRv, 0);
        // Select-all then delete empties the system page and brings up its empty view.
        click(sys, R.id.tv_selecteed_all);
        click(sys, R.id.tv_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> count(sysRv) == 0);
        assertEquals(View.VISIBLE, sys.findViewById(R.id.v_empty).getVisibility());
        assertEquals("欢迎使用", db.msgs.get(0).title); // every user's welcome message stays
        // Pressing the right button again ends delete mode and hides the option bar.
        click(msg, R.id.tv_right);
        assertEquals(View.GONE, list.findViewById(R.id.ll_option).getVisibility());
    }

    /** J79: logged out, the message screen asks the server for nothing. */
    @Test
    public void loggedOutLoadsNothing() {
        // With no login the page stays empty and neither list request is recorded.
        MsgActivity msg = start(MsgActivity.class);
        idle();
        assertEquals(0, count(page(msg, 0).findViewById(R.id.rv_task)));
        assertNull(backend.lastRequest("smsselect"));
        assertNull(backend.lastRequest("smslist"));
    }

    /**
     * Fills only the three fields the chat intent and user-card tests read.
     */
    private static UserModel user(String id, String name, String phone) {
        UserModel m = new UserModel();
        m.setId(id);
        m.setName(name);
        m.setPhone(phone);
        return m;
    }

    /** J80: a sent text carries the chat type; a reply appears; leaving gives no RESULT_OK to the order screen. */
    @Test
    public void chatOneToOne() {
        loginAs("13800000001");
        Db.User other = db.addUser("13900000077", Db.PWD);
        // The chat type and the peer model travel in the intent; the conversation is then keyed by
        // the peer's phone.
        Intent i = ChatActivity.getGotoIntent(RuntimeEnvironment.getApplication(), "chat_type_service",
                user(other.id, "客服", other.phone));
        ChatActivity chat = start(ChatActivity.class, i);
        assertEquals("客服", text(chat, R.id.tv_title));
        type(chat, R.id.et_msg, "还有货吗");
        click(chat, R.id.tv_send);
        EMConversation c = EMClient.getInstance().chatManager().getConversation(other.phone);
        EMMessage sent = c.getLastMessage();
        assertEquals("还有货吗", ((EMTextMessageBody) sent.getBody()).getMessage());
        assertEquals(other.phone, sent.getTo());
        // getStringAttribute declares a checked exception, so it is turned into a test failure.
        try {
            assertEquals("chat_type_service", sent.getStringAttribute("chat_type"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // The conversation's ext field also records the chat type.
        assertTrue(c.getExtField().contains("chat_type_service"));
        RecyclerView rv = chat.findViewById(R.id.rv_chat);
        assertEquals("还有货吗", text(row(rv, 0), R.id.tv_mine));

        EMMessage reply = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        reply.setFrom(other.phone);
        reply.setTo("13800000001");
        reply.addBody(new EMTextMessageBody("有的"));
        // The reply carries a different chat type from the one sent, and still appears as row 1.
        reply.setAttribute("chat_type", "chat_type_merchant");
        EMClient.getInstance().chatManager().deliverIncoming(reply);
        idle();
        assertEquals("有的", text(row(rv, 1), R.id.tv_other));
        // Showing the reply on the open chat leaves the conversation with no unread messages.
        assertEquals(0, c.getUnreadMsgCount());
        click(chat, R.id.tv_left);
        assertTrue(chat.isFinishing());
        // Back yields RESULT_CANCELED, so a caller waiting on RESULT_OK does not act.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(chat).getResultCode());
    }

    /** J80: a peer's user card is kept for the peer itself; a card for another phone is ignored. */
    @Test
    public void peerUserCardKeptForSenderOnly() {
        loginAs("13800000001");
        // Both cards come from the same sender; only the first card's phone matches it, so only
        // that one is stored.
        for (UserModel card : new UserModel[]{user("77", "小李", "13900000077"), user("78", "冒充", "13900000078")}) {
            EMMessage m = EMMessage.createReceiveMessage(EMMessage.Type.CMD);
            m.setFrom("13900000077");
            m.setTo("13800000001");
            m.addBody(new EMCmdMessageBody("action_user_info"));
            m.setAttribute("user_info", new Gson().toJson(card));
            EMClient.getInstance().chatManager().deliverIncoming(m);
        }
        idle();
        assertEquals("小李", new UserTable().getUserByPhone("13900000077").getName());
        assertNull(new UserTable().getUserByPhone("13900000078"));
    }

    /** J80: a notification whose sender is unknown locally has no one to chat with and closes. */
    @Test
    public void chatWithoutUserCloses() {
        // A null user model leaves nobody to chat with, so the screen finishes during start.
        ChatActivity chat = start(ChatActivity.class,
                ChatActivity.getGotoIntent(RuntimeEnvironment.getApplication(), "chat_type_msg", null));
        assertTrue(chat.isFinishing());
    }

    /**
     * returndata is itself a JSON string inside the payload, which is why the callers escape its
     * quotes twice.
     */
    private Intent open(String extra) {
        Bundle b = new Bundle();
        b.putString("cn.jpush.android.EXTRA", extra);
        new MyJpushMsgReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtras(b));
        return nextStartedIntent();
    }

    /** J81: status 10/4 open diamonds, 5 gold, 2 the prize; anything else the main screen. */
    @Test
    public void openPushNotification() {
        Intent diamonds = open("{\"renwu\":\"1\",\"returndata\":\"{\\\"status\\\":10}\"}");
        assertEquals(MyTreasureActivity.class.getName(), diamonds.getComponent().getClassName());
        // The receiver starts from a non-activity context, so the intent needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((diamonds.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(false, diamonds.getBooleanExtra("is_gold", true));
        assertTrue(open("{\"renwu\":\"1\",\"returndata\":\"{\\\"status\\\":5}\"}").getBooleanExtra("is_gold", false));
        // For status 2 the rrid value 8 becomes execute_id; the rid value is not checked.
        Intent prize = open("{\"renwu\":\"1\",\"returndata\":\"{\\\"status\\\":2,\\\"rid\\\":\\\"3\\\",\\\"rrid\\\":\\\"8\\\"}\"}");
        assertEquals("8", prize.getStringExtra("execute_id"));
        assertEquals(PrizeActivity.class.getName(), prize.getComponent().getClassName());
        // An empty payload falls back to the main screen.
        assertEquals(MainActivity.class.getName(), open("{}").getComponent().getClassName());
    }
}
