/*
 * Callers build the start Intent with getGotoIntent. onCreate decodes the user and leaves at once
 * when there is no phone. Otherwise it opens or creates the local conversation, tags it, registers
 * for incoming messages, sends its own profile as a command message and draws the history. Sending
 * adds a text message carrying mChatType and redraws, and an incoming message for this
 * conversation triggers the same redraw on the UI thread. refreshMessages is the one place that
 * reloads mMessages, marks them read and scrolls to the newest; ChatAdapter renders each message
 * as a mine or other bubble.
 */
package com.share.sharead.main.msg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.model.UserModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One-to-one text chat with a user, whose phone number is the chat id. Every message carries the
 * "chat_type" attribute (chat_type_msg, chat_type_service or chat_type_merchant) that EmHelper
 * reads on the other side. Leaving never returns RESULT_OK: a chat changes no order, so the
 * order screen that starts it for a result stays as it is.
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener, EMMessageListener {

    /**
     * Intent extra keys written by getGotoIntent and read back in onCreate.
     */
    private static final String CHAT_TYPE = "chat_type";
    private static final String USER_INFO = "user_info";

    /**
     * Null when the extra is missing; the conversation is then left untagged.
     */
    private String mChatType;
    private String mToId;
    private EMConversation mConversation;
    /**
     * Replaced by the conversation's message list on each refreshMessages. ChatAdapter reads it
     * directly, so it must never be null.
     */
    private List<EMMessage> mMessages = new ArrayList<>();

    private RecyclerView mRvChat;
    private EditText mEtMsg;
    /**
     * Created with the field, before the views exist; it reads mMessages, which stays empty until
     * the first refresh.
     */
    private ChatAdapter mAdapter = new ChatAdapter();

    /**
     * The user travels as JSON, the same form EmHelper uses for the "user_info" attribute.
     */
    public static Intent getGotoIntent(Context context, String chatType, UserModel user) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(CHAT_TYPE, chatType);
        // Gson writes a null user as the text "null", which onCreate turns back into null and then
        // finishes.
        intent.putExtra(USER_INFO, new Gson().toJson(user));
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        mChatType = getIntent().getStringExtra(CHAT_TYPE);
        // A missing extra also yields null here, and the check below catches it.
        UserModel user = new Gson().fromJson(getIntent().getStringExtra(USER_INFO), UserModel.class);
        // A notification from a sender not yet in the local user table has no one to chat with.
        if (user == null || TextUtils.isEmpty(user.getPhone())) {
            finish();
            return;
        }
        mToId = user.getPhone();

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        // Falls back to the phone number when the user has no name.
        tvTitle.setText(TextUtils.isEmpty(user.getName()) ? mToId : user.getName());
        findViewById(R.id.tv_left).setOnClickListener(this);
        findViewById(R.id.tv_send).setOnClickListener(this);
        mEtMsg = (EditText) findViewById(R.id.et_msg);
        mRvChat = (RecyclerView) findViewById(R.id.rv_chat);
        mRvChat.setLayoutManager(new LinearLayoutManager(this));
        mRvChat.setAdapter(mAdapter);

        // Passing true creates the conversation when none exists, so the code below uses it
        // without a null check.
        mConversation = EMClient.getInstance().chatManager()
                .getConversation(mToId, EMConversation.EMConversationType.Chat, true);
        // Tag the conversation with this chat type, as EmHelper does for received messages, so the
        // merchant's conversation list finds chats the merchant starts too.
        if (mChatType != null && !mConversation.getExtField().contains(mChatType)) {
            // The ext field is a plain concatenation of chat types, and the contains check keeps
            // each type once. An empty field plus a merchant chat type becomes just that type, and
            // reopening the same chat leaves it unchanged.
            mConversation.setExtField(mConversation.getExtField() + mChatType);
        }
        // Removed again in onDestroy; incoming messages then arrive through onMessageReceived.
        EMClient.getInstance().chatManager().addMessageListener(this);
        sendMyUserInfo();
        refreshMessages();
    }

    /**
     * Lets the other side store who is writing (EmHelper's "action_user_info" command).
     */
    private void sendMyUserInfo() {
        UserModel me = MyApplication.getInstance().getUserInfo();
        // Nothing is sent until the profile has been loaded into MyApplication.
        if (me == null) return;
        EMMessage cmd = EMMessage.createSendMessage(EMMessage.Type.CMD);
        cmd.addBody(new EMCmdMessageBody("action_user_info"));
        cmd.setTo(mToId);
        cmd.setAttribute("user_info", new Gson().toJson(me));
        EMClient.getInstance().chatManager().sendMessage(cmd);
    }

    private void refreshMessages() {
        // Marks the backlog read on every reload, including reloads caused by incoming messages
        // while this screen is open.
        mConversation.markAllMessagesAsRead();
        mMessages = mConversation.getAllMessages();
        mAdapter.notifyDataSetChanged();
        // Skips the scroll for an empty conversation, where the last index would be -1.
        if (mMessages.size() > 0) {
            mRvChat.scrollToPosition(mMessages.size() - 1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_send:
                // Trimmed, so a message of only spaces is not sent.
                String text = mEtMsg.getText().toString().trim();
                if (TextUtils.isEmpty(text)) return;
                EMMessage message = EMMessage.createTxtSendMessage(text, mToId);
                message.setAttribute("chat_type", mChatType);
                EMClient.getInstance().chatManager().sendMessage(message);
                mEtMsg.setText("");
                // Reloads from the conversation so the list picks up the outgoing message.
                refreshMessages();
                break;
        }
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        // The SDK calls listeners off the main thread.
        for (EMMessage message : messages) {
            // In a one-to-one chat the conversation id is the other user's id, here the phone
            // number, so messages from other chats are ignored.
            if (mToId.equals(message.conversationId())) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshMessages();
                    }
                });
                // One reload redraws the whole conversation, so the first match covers the whole
                // batch.
                return;
            }
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {
    }

    @Override
    public void onMessageDelivered(List<EMMessage> messages) {
    }

    @Override
    public void onMessageRecalled(List<EMMessage> messages) {
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
    }

    @Override
    protected void onDestroy() {
        // Unregisters so the SDK stops calling back into a destroyed activity.
        EMClient.getInstance().chatManager().removeMessageListener(this);
        super.onDestroy();
    }

    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }

    private class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatHolder> {

        @Override
        public ChatHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ChatHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat, parent, false));
        }

        @Override
        public void onBindViewHolder(ChatHolder holder, int position) {
            EMMessage message = mMessages.get(position);
            // Only text bodies are shown; any other body type gives an empty bubble.
            String text = message.getBody() instanceof EMTextMessageBody
                    ? ((EMTextMessageBody) message.getBody()).getMessage() : "";
            // Direction picks the bubble: sent messages use tvMine and received ones tvOther. The
            // other view is hidden on every bind because holders are reused.
            boolean mine = message.direct() == EMMessage.Direct.SEND;
            holder.tvMine.setVisibility(mine ? View.VISIBLE : View.GONE);
            holder.tvOther.setVisibility(mine ? View.GONE : View.VISIBLE);
            (mine ? holder.tvMine : holder.tvOther).setText(text);
        }

        @Override
        public int getItemCount() {
            return mMessages.size();
        }

        class ChatHolder extends RecyclerView.ViewHolder {
            TextView tvMine;
            TextView tvOther;

            ChatHolder(View itemView) {
                super(itemView);
                tvMine = (TextView) itemView.findViewById(R.id.tv_mine);
                tvOther = (TextView) itemView.findViewById(R.id.tv_other);
            }
        }
    }
}
