/*
 * Shows the merchant's one-to-one chat conversations in a list and reloads it when the chat SDK
 * reports activity. initView sets up the adapter, does a first load and registers a conversation
 * listener and a message listener. Updates, received, read and changed messages each post a
 * delayed message to the handler, which reruns initData. initData rebuilds the conversations
 * field, and ChatAdapter reads rows from it by position. A row tap goes through toChat to
 * ChatActivity, and onDestroyView unregisters both listeners.
 */
package com.share.sharead.merchant.msgmanager;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.EMConversationListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.util.DateUtils;
import com.share.sharead.R;
import com.share.sharead.base.BaseFragment;
import com.share.sharead.database.UserTable;
import com.share.sharead.main.msg.ChatActivity;
import com.share.sharead.model.UserModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MsgManagerFragment extends BaseFragment {

    TextView   tvLeft;
    TextView   tvTitle;
    TextView   tvRight;
    RecyclerView rvChat;

    private List<EMConversation> conversations;
    private ChatAdapter          chatAdapter;
    FrameLayout vEmpty;

    /**
     * The list is not rebuilt here; a message is queued to the handler for 500 ms later. Each
     * event queues its own message, so a burst of three updates causes three reloads.
     */
    EMConversationListener emConversationListener = new EMConversationListener() {
        @Override
        public void onCoversationUpdate() {
            handler.sendEmptyMessageDelayed(0,500);
        }
    };
    /**
     * Created without a Looper argument, so it uses the looper of the thread that builds the
     * fragment, and initData runs there. The message's what value is ignored.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            initData();
        }
    };
    EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            handler.sendEmptyMessageDelayed(0,500);
            }

        // Command messages, delivery receipts and recalls do not trigger a reload.
        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {

        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
            handler.sendEmptyMessageDelayed(0,500);
        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {

        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {

        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            handler.sendEmptyMessageDelayed(0,500);
        }
    };
    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_msg_manager;
    }

    @Override
    public void initView() {
        tvLeft.setVisibility(View.GONE);
        tvTitle.setText("消息管理");
        rvChat.setLayoutManager(new LinearLayoutManager(getContext()));
        chatAdapter = new ChatAdapter();
        rvChat.setAdapter(chatAdapter);

        // chatAdapter must already exist, because initData ends with notifyDataSetChanged on it.
        // The first load happens before the listeners are registered.
        initData();
        EMClient.getInstance().chatManager().addConversationListener(emConversationListener);
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    @Override
    public void initData() {
        // Only single-chat conversations are read, and only those whose ext field contains
        // "chat_type_merchant" are kept. toChat passes the same tag to ChatActivity.
        List<EMConversation> emConversations = EMClient.getInstance().chatManager().getConversationsByType(EMConversation.EMConversationType.Chat);
        // The list is replaced, not cleared, on each load. The adapter always reads the field, so
        // it sees the new list.
        conversations = new ArrayList<>();
        for (int i = 0; i < emConversations.size(); i++) {
            if (emConversations.get(i).getExtField().contains("chat_type_merchant")) {
                conversations.add(emConversations.get(i));
            }
        }
        // The empty overlay is shown exactly when the filtered list has no entries.
        if (conversations.size() > 0){
            vEmpty.setVisibility(View.GONE);
        }else {
            vEmpty.setVisibility(View.VISIBLE);
        }
        chatAdapter.notifyDataSetChanged();
    }

    public class ChatAdapter extends RecyclerView.Adapter<ChatViewHolder> {

        @Override
        public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_chat_list, parent, false);
            return new ChatViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ChatViewHolder holder, int position) {

            EMConversation conversation = conversations.get(position);
            // The conversation id serves as the user name for the avatar, the nickname and the
            // chat target.
            String username = conversation.conversationId();
            EaseUserUtils.setUserAvatar(getContext(), username, holder.ivCover);
            EaseUserUtils.setUserNick(username, holder.tvName);
            if (conversation.getAllMsgCount() != 0) {
                // show the content of latest message
                EMMessage lastMessage = conversation.getLastMessage();
                holder.tvMsg.setText(EaseSmileUtils.getSmiledText(getContext(), EaseCommonUtils.getMessageDigest(lastMessage, getContext())),
                        TextView.BufferType.SPANNABLE);
                holder.tvTime.setText(DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
            } else {
                holder.tvMsg.setText("");
                holder.tvTime.setText("");
            }

            // Sets the same timestamp already set in the branch above when messages exist.
            if (conversation.getAllMsgCount() > 0) {
                EMMessage lastMessage = conversation.getLastMessage();
                holder.tvTime.setText(DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
            }
            if (conversation.getUnreadMsgCount() > 0) {
                holder.vUnread.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the dot's space, so the row layout does not
                // shift.
                holder.vUnread.setVisibility(View.INVISIBLE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toChat(username);
                    // Only the dot is hidden here; the unread count is untouched. The next rebind
                    // shows the dot again if the count is still above zero.
                    holder.vUnread.setVisibility(View.INVISIBLE);

                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 while conversations is still null, before the first initData.
            if (conversations != null) {
                return conversations.size();
            }
            return 0;
        }
    }

    public class ChatViewHolder extends RecyclerView.ViewHolder {

        ImageView ivCover;
        View      vUnread;
        TextView  tvName;
        TextView tvMsg;
        TextView  tvTime;

        public ChatViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Looks up a stored user whose phone equals the conversation id, and opens the chat with that
     * record if it has an id. Otherwise it opens the chat with a new UserModel whose phone and
     * name are both the raw id.
     */
    public void toChat(String toId) {
        UserModel user = new UserModel();
        UserTable dbhelper  = new UserTable();
        UserModel userByPhone = dbhelper.getUserByPhone(toId);
        if (userByPhone != null && userByPhone.getId() != null) {
            startActivity(ChatActivity.getGotoIntent(getContext(), "chat_type_merchant", userByPhone));
        } else {
            user.setPhone(toId);
            user.setName(toId);
            startActivity(ChatActivity.getGotoIntent(getContext(), "chat_type_merchant", user));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without these removals the SDK would keep calling into this fragment after its views are
        // gone.
        EMClient.getInstance().chatManager().removeConversationListener(emConversationListener);
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }
}
