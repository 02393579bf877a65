/*
 * Checks the merchant message tab against incoming chat messages. receive builds a text message
 * addressed to the shop owner, tags it with a chat_type attribute and hands it to the chat client
 * as if it had arrived. The merchant screen must then list only the service-type chats, mark them
 * unread until opened, and open the chat screen in merchant mode. A second test delivers a message
 * while the list is already showing and expects the row count to grow by one.
 */
package com.share.sharead.merchant;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.share.sharead.R;
import com.share.sharead.main.msg.ChatActivity;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MsgManagerTest extends MerchantTest {

    /**
     * The chat_type attribute is the only thing that differs between the listed and hidden chats,
     * and the recipient is always OWNER, so every message lands in the logged-in merchant's
     * conversations.
     */
    private void receive(String from, String chatType, String text) {
        EMMessage m = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        m.setFrom(from);
        m.setTo(OWNER);
        m.addBody(new EMTextMessageBody(text));
        m.setAttribute("chat_type", chatType);
        EMClient.getInstance().chatManager().deliverIncoming(m);
    }

    /** J88: customer-service chats from buyers show as merchant conversations; other chats do not. */
    @Test
    public void listsCustomerChats() {
        loginMerchant();
        // Two senders with different chat types, so the list must show the first and hide the
        // second.
        receive("13900000881", "chat_type_service", "你好，在吗");
        receive("13900000882", "chat_type_msg", "朋友私聊");
        MerchantMainActivity a = start(MerchantMainActivity.class);
        click(a.findViewById(R.id.tv_tab_msg));
        RecyclerView rv = a.findViewById(R.id.rv_chat);
        // Waits for the first row to be bound, since the list may fill after the tab click
        // returns.
        waitUntil(() -> rv.findViewHolderForAdapterPosition(0) != null);
        int n = rv.getAdapter().getItemCount();
        View row = null;
        // Scans every bound row: a row carrying the private text fails at once, while the service
        // row is kept for the unread and click checks.
        for (int k = 0; k < n; k++) {
            View v = rv.findViewHolderForAdapterPosition(k).itemView;
            String msg = ((TextView) v.findViewById(R.id.tv_msg)).getText().toString();
            if (msg.equals("朋友私聊")) throw new AssertionError("private chat listed");
            if (msg.equals("你好，在吗")) row = v;
        }
        // row stays null if no service row was found, so this line then fails with a
        // NullPointerException rather than an assertion message.
        assertEquals(View.VISIBLE, row.findViewById(R.id.v_unread).getVisibility());

        click(row);
        Intent chat = nextStartedIntent();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // Opening from the merchant list passes the merchant chat type, not the service type the
        // buyer sent.
        assertEquals("chat_type_merchant", chat.getStringExtra("chat_type"));
        // The same row view is checked after the click, so the unread dot must be cleared on the
        // shown row.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.v_unread).getVisibility());
    }

    /** J88: a chat arriving while the list is open appears without reopening it. */
    @Test
    public void newChatAppearsLive() {
        loginMerchant();
        MerchantMainActivity a = start(MerchantMainActivity.class);
        click(a.findViewById(R.id.tv_tab_msg));
        RecyclerView rv = a.findViewById(R.id.rv_chat);
        // Counted before the message arrives, since the list may already hold chats from earlier
        // deliveries.
        int before = rv.getAdapter().getItemCount();
        receive("13900000883", "chat_type_service", "还有货吗");
        // Runs the main looper for half a second of simulated time so a posted or delayed refresh
        // can land.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(before + 1, rv.getAdapter().getItemCount());
        assertEquals(View.GONE, a.findViewById(R.id.v_empty).getVisibility());
    }
}
