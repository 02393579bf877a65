// Small stand-in for the EaseUI 3.x chat UI kit, written for this app, because the library is not served on Maven Central.
package com.hyphenate.easeui.model;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Posts one status-bar notification for new messages: title, ticker, small icon and the Intent
 * started on tap come from the provider when it gives them, otherwise from the app. The text
 * counts senders and messages unless the provider's getLatestText gives one.
 */
public class EaseNotifier {
    private static final int NOTIFY_ID = 341;
    private static final String CHANNEL_ID = "hyphenate_chatuidemo_notification";
    private final Context appContext;
    private final NotificationManager notificationManager;
    private EaseNotificationInfoProvider notificationInfoProvider;
    private final Set<String> fromUsers = new HashSet<>();
    private int notificationNum;

    public interface EaseNotificationInfoProvider {
        String getDisplayedText(EMMessage message);

        String getLatestText(EMMessage message, int fromUsersNum, int messageNum);

        String getTitle(EMMessage message);

        int getSmallIcon(EMMessage message);

        Intent getLaunchIntent(EMMessage message);
    }

    public EaseNotifier(Context context) {
        appContext = context.getApplicationContext();
        notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "hyphenate chatuidemo message default channel.", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    public void setNotificationInfoProvider(EaseNotificationInfoProvider provider) {
        notificationInfoProvider = provider;
    }

    /**
     * Unlike EaseUI's notifier, this stub neither vibrates nor plays a tone, and it posts a
     * notification for every message it is given. The sender set and message count only grow here,
     * because this stub has no reset.
     */
    public synchronized void notify(EMMessage message) {
        fromUsers.add(message.getFrom());
        notificationNum++;
        String title = appContext.getPackageManager().getApplicationLabel(appContext.getApplicationInfo()).toString();
        String ticker = message.getFrom() + ": " + EaseCommonUtils.getMessageDigest(message, appContext);
        String text = fromUsers.size() + "个联系人发来" + notificationNum + "条消息";
        int smallIcon = appContext.getApplicationInfo().icon;
        Intent intent = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
        EaseNotificationInfoProvider provider = notificationInfoProvider;
        if (provider != null) {
            title = orElse(provider.getTitle(message), title);
            ticker = orElse(provider.getDisplayedText(message), ticker);
            text = orElse(provider.getLatestText(message, fromUsers.size(), notificationNum), text);
            intent = orElse(provider.getLaunchIntent(message), intent);
            int icon = provider.getSmallIcon(message);
            if (icon != 0) {
                smallIcon = icon;
            }
        }
        if (intent == null) {
            intent = new Intent();
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(appContext, NOTIFY_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setContentTitle(title)
                .setTicker(ticker)
                .setContentText(text)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        notificationManager.notify(NOTIFY_ID, builder.build());
    }

    private static <T> T orElse(T value, T fallback) {
        return value != null ? value : fallback;
    }
}
