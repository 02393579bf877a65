/*
 * Sets up the chat SDK and its UI layer, and connects them to the app's local user table, where
 * chat user names are phone numbers. init must be called on the singleton first: it stores the
 * Context that the notification text and the chat intent use later, and only when UI
 * initialisation succeeds does it register the profile provider, the notification provider and the
 * message listener. Incoming chat messages raise notifications when no activity is in the
 * foreground and record their chat type on the conversation; command messages can add the sender's
 * profile to the local table.
 */
package com.share.sharead.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseNotifier;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;
import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.database.SaDatabaseHelper;
import com.share.sharead.database.UserTable;
import com.share.sharead.main.msg.ChatActivity;
import com.share.sharead.model.UserModel;

import java.util.List;

public class EmHelper {
    protected static final String TAG = "EmHelper";

    /**
     * 应用Context
     */
    private Context context = null;

    private static EmHelper instance;

    private LocalBroadcastManager broadcastManager;

    /**
     * Lazily creates a single shared helper; synchronized, so concurrent first calls still produce
     * one instance.
     */
    public static synchronized EmHelper getInstance() {
        if (instance == null) {
            instance = new EmHelper();
        }
        return instance;
    }

    /**
     * 以下是和easeui相关的内容
     */
    public void init(Context context) {
        // Kept for later use by the notification provider and getChatIntent; they fail if init has
        // not run.
        this.context = context;

        // The returned helper is discarded; the call only makes sure the database helper is
        // obtained before any user lookups.
        SaDatabaseHelper.getInstance();

        EMOptions options = new EMOptions();
        // 不自动接受好友邀请
        options.setAcceptInvitationAlways(false);
        //设置是否自动转发文件消息附件
        options.setAutoTransferMessageAttachments(true);
        //设置是否要自动下载缩略图
        options.setAutoDownloadThumbnail(true);
        //初始化
        if (EaseUI.getInstance().init(context, options)) {
            // Everything that follows is skipped when EaseUI init returns false, so neither
            // providers nor the listener get registered.
            EaseUI.getInstance().setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {
                @Override
                public EaseUser getUser(String username) {
                    return getUserinfo(username);
                }
            });

            EaseUI.getInstance().getNotifier().setNotificationInfoProvider(getEaseNotificationInfoProvider());
            //注册消息监听
            registerMessageListener();
        }


    }

    protected EaseNotifier.EaseNotificationInfoProvider getEaseNotificationInfoProvider() {
        return new EaseNotifier.EaseNotificationInfoProvider() {

            @Override
            public String getTitle(EMMessage message) {
                //修改标题,这里使用默认
                return context.getResources().getString(R.string.app_name);
            }

            @Override
            public int getSmallIcon(EMMessage message) {
                //设置小图标，这里为默认
                return R.mipmap.ic_launcher;
            }

            @Override
            public String getDisplayedText(EMMessage message) {
                // 设置状态栏的消息提示，可以根据message的类型做相应提示
                String ticker = EaseCommonUtils.getMessageDigest(message, context);
                // For text messages, bracketed tokens of two or three characters become a generic
                // emoji marker: "hi[微笑]" shows as "hi[表情]".
                if (message.getType() == EMMessage.Type.TXT) {
                    ticker = ticker.replaceAll("\\[.{2,3}\\]", "[表情]");
                }
                // The sender's local nickname is used when the user table has a record; otherwise
                // the raw sender id is shown.
                EaseUser userinfo = getUserinfo(message.getFrom());
                if (userinfo != null) {
                    return userinfo.getNick() + ": " + ticker;
                } else {
                    return message.getFrom() + ": " + ticker;
                }
            }

            @Override
            public String getLatestText(EMMessage message, int fromUsersNum, int messageNum) {
                // 设置状态栏通知显示的摘要内容
                return null;
            }

            @Override
            public Intent getLaunchIntent(EMMessage message) {
                // 设置点击通知栏跳转事件
                return getChatIntent(message);
            }
        };
    }

    /**
     * Builds the intent that opens the chat screen for the message's sender, using the message's
     * chat_type attribute.
     */
    public Intent getChatIntent(EMMessage message) {
        UserTable userTable = new UserTable();
        String chat_type = "";
        try {
            // When the attribute is missing and the SDK throws, the type falls back to
            // "chat_type_msg".
            chat_type = message.getStringAttribute("chat_type");
        } catch (HyphenateException e) {
            e.printStackTrace();
            chat_type = "chat_type_msg";
        }
        // The result goes into the userModel field and is null when the sender's phone is not in
        // the local table.
        userModel = userTable.getUserByPhone(message.getFrom());
        return ChatActivity.getGotoIntent(context, chat_type, userModel);
    }

    /**
     * Holds the last user found by getChatIntent; getUserinfo uses its own local variable instead.
     */
    UserModel userModel;

    /**
     * 根据手机号获取联系人信息
     *
     * @param username
     * @return UserTable联系人信息
     */
    protected EaseUser getUserinfo(String username) {
        // The chat user name is looked up as a phone number; it returns null when there is no
        // local record, so callers fall back to the raw id.
        UserTable userTable = new UserTable();
        UserModel userModel = userTable.getUserByPhone(username);
        if (userModel == null)
            return null;
        EaseUser easeUser = new EaseUser(username);
        easeUser.setNickname(userModel.getName());
        easeUser.setAvatar(userModel.getHead_img());
        return easeUser;
    }

    /*
     * 以下是和HyphenateSDK相关的内容
     */
    protected void registerMessageListener() {
        //注册消息监听
        EMMessageListener messageListener = new EMMessageListener() {

            /**
             * 接收消息
             * @param messages
             */
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                for (EMMessage message : messages) {
                    // A notification is raised only when no activity of the UI layer is in the
                    // foreground.
                    if (!EaseUI.getInstance().hasForegroundActivies()) {//如果EH当前不在活跃状态，未前台显示
                        EaseUI.getInstance().getNotifier().notify(message);//发送通知消息
                    }
                    //获取会话对象
                    EMConversation conversation = EMClient.getInstance().chatManager().getConversation(message.conversationId());
                    try {
                        // For messages addressed to the current user, service and merchant are
                        // swapped, so the type is stored from this side of the chat: an incoming
                        // "chat_type_service" is recorded as "chat_type_merchant".
                        String chatType = message.getStringAttribute("chat_type");
                        if (chatType.equals("chat_type_service") && message.getTo().equals(MyApplication.getInstance().getUserPhone())) {
                            chatType = "chat_type_merchant";
                        }else if (chatType.equals("chat_type_merchant") && message.getTo().equals(MyApplication.getInstance().getUserPhone())) {
                            chatType = "chat_type_service";
                        }
                        // The ext field collects types by plain concatenation: "chat_type_msg"
                        // plus a merchant message becomes "chat_type_msgchat_type_merchant".
                        String extType = conversation.getExtField();
                        if (extType == null) {
                            conversation.setExtField(chatType);
                        } else {
                            // contains is a substring test, so a type already anywhere in the
                            // string is not appended again.
                            if (!extType.contains(chatType)) {
                                conversation.setExtField(extType + chatType);
                            }
                        }

                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }

                }
            }

            /**
             * 接收透传消息
             * @param cmdMessages
             */
            @Override
            public void onCmdMessageReceived(List<EMMessage> cmdMessages) {
                for (EMMessage message : cmdMessages) {
                    EMLog.d("", "receive command message");
                    EMCmdMessageBody cmdMsgBody = (EMCmdMessageBody) message.getBody();
                    String action = cmdMsgBody.action();//获取自定义action
                    // Only "action_user_info" is acted on; every other action is just logged
                    // below.
                    if (action.equals("action_user_info")) {
                        try {
                            String userinfo = message.getStringAttribute("user_info");
                            Gson gson = new Gson();
                            UserModel userModel = gson.fromJson(userinfo, UserModel.class);

                            // Only the sender's own record: its chat user name is its phone.
                            if (userModel != null && message.getFrom().equals(userModel.getPhone())) {
                                UserTable userTable = new UserTable();
                                userTable.insert(userModel);
                            }
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                        }
                    }
                    EMLog.d("", String.format("Command：action:%s,message:%s", action, message.toString()));
                }
            }

            @Override
            public void onMessageDelivered(List<EMMessage> list) {

            }

            @Override
            public void onMessageRead(List<EMMessage> list) {

            }

            @Override
            public void onMessageRecalled(List<EMMessage> list) {

            }

            @Override
            public void onMessageChanged(EMMessage message, Object change) {

            }
        };
        //注册消息事件监听
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }
}
