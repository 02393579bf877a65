// Small in-process stand-in for the Hyphenate (Easemob) chat SDK 3.x, written for this app, because no 3.x version that runs on a plain JVM is served on Maven Central.
package com.hyphenate.chat;

import com.hyphenate.EMConversationListener;
import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the conversations of this process in memory. There is no server: a sent message only
 * lands in the conversation with its recipient, and incoming messages arrive through
 * deliverIncoming.
 */
public class EMChatManager {
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final List<EMConversationListener> conversationListeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public void addConversationListener(EMConversationListener listener) {
        if (listener != null && !conversationListeners.contains(listener)) {
            conversationListeners.add(listener);
        }
    }

    public void removeConversationListener(EMConversationListener listener) {
        conversationListeners.remove(listener);
    }

    /** The conversation with this id, or null when there is none. */
    public EMConversation getConversation(String id) {
        return getConversation(id, EMConversation.EMConversationType.Chat, false);
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null && createIfNotExists && id != null) {
            conversation = new EMConversation(id, type);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    public synchronized List<EMConversation> getConversationsByType(EMConversation.EMConversationType type) {
        List<EMConversation> result = new ArrayList<>();
        for (EMConversation conversation : conversations.values()) {
            if (conversation.getType() == type) {
                result.add(conversation);
            }
        }
        return result;
    }

    /**
     * Stores the message in the conversation with its recipient; CMD messages are not stored.
     * With no user logged in the send fails: the message gets status FAIL and is not stored.
     */
    public void sendMessage(EMMessage message) {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            message.setStatus(EMMessage.Status.FAIL);
            return;
        }
        if (message.getFrom() == null) {
            message.setFrom(user);
        }
        message.setMsgTime(System.currentTimeMillis());
        message.setStatus(EMMessage.Status.SUCCESS);
        if (message.getType() != EMMessage.Type.CMD) {
            getConversation(message.getTo(), EMConversation.EMConversationType.Chat, true).appendMessage(message, false);
            for (EMConversationListener listener : conversationListeners) {
                listener.onCoversationUpdate();
            }
        }
    }

    /**
     * Test hook standing in for the server: an incoming message, as the SDK receives it. A chat
     * message is added to the conversation with its sender (created when new) as unread, then
     * every message listener gets onMessageReceived; a CMD message is not stored and goes to
     * onCmdMessageReceived. Conversation listeners then get onCoversationUpdate. Runs on the
     * caller's thread. With no user logged in nothing is delivered.
     */
    public void deliverIncoming(EMMessage message) {
        if (EMClient.getInstance().getCurrentUser() == null) {
            return;
        }
        List<EMMessage> list = Collections.singletonList(message);
        message.setStatus(EMMessage.Status.SUCCESS);
        if (message.getType() == EMMessage.Type.CMD) {
            for (EMMessageListener listener : messageListeners) {
                listener.onCmdMessageReceived(list);
            }
        } else {
            getConversation(message.conversationId(), EMConversation.EMConversationType.Chat, true).appendMessage(message, true);
            for (EMMessageListener listener : messageListeners) {
                listener.onMessageReceived(list);
            }
        }
        for (EMConversationListener listener : conversationListeners) {
            listener.onCoversationUpdate();
        }
    }
}
