/*
 * Posts a single notification that counts incoming chat messages, using one channel that is
 * created at construction on Android 8.0 and later. Each notify call raises a counter shared with
 * reset and reposts under the same id, so the text updates rather than a new notification being
 * added. reset zeroes the counter and removes the notification. Both methods are synchronized
 * because they share that counter.
 */
package com.ixveza.secretmeet.easemob.model;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.hyphenate.chat.EMMessage;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.easemob.EaseUI;

/**
 * New-message notification shown while no chat screen is in front; one notification counts the
 * messages until reset (when an activity comes to the front).
 */
public class EaseNotifier {
    /**
     * The same id is used to create the channel and for each builder, so every notification lands
     * in that channel on Android 8.0 and later.
     */
    private static final String CHANNEL_ID = "chat_message";
    /**
     * The same id serves as the notification id for notify and cancel, and as the PendingIntent
     * request code, so all three refer to one notification.
     */
    private static final int NOTIFY_ID = 341;

    private final Context appContext;
    private final NotificationManager notificationManager;
    /**
     * Counts messages allowed to notify since the last reset, and is shown in the text.
     */
    private int notificationNum = 0;

    public EaseNotifier(Context context) {
        // Holds the application context rather than the caller's, so the notifier keeps no
        // activity alive.
        appContext = context.getApplicationContext();
        notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息通知",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    public synchronized void reset() {
        notificationNum = 0;
        notificationManager.cancel(NOTIFY_ID);
    }

    /**
     * Follows the user's settings for notifying, sound and vibration.
     */
    public synchronized void notify(EMMessage message) {
        EaseUI.EaseSettingsProvider settings = EaseUI.getInstance().getSettingsProvider();
        if (!settings.isMsgNotifyAllowed(message)) {
            return;
        }
        // Counting happens after the settings check, so messages the settings block are not
        // counted. The first message after a reset shows 1.
        notificationNum++;
        int defaults = 0;
        if (settings.isMsgSoundAllowed(message)) {
            defaults |= Notification.DEFAULT_SOUND;
        }
        if (settings.isMsgVibrateAllowed(message)) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        Intent intent = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
        // FLAG_UPDATE_CURRENT reuses the pending intent for this request code and refreshes its
        // extras. FLAG_IMMUTABLE is required when targeting Android 12 and later.
        PendingIntent pendingIntent = PendingIntent.getActivity(appContext, NOTIFY_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, CHANNEL_ID)
                .setSmallIcon(R.mipmap.hth_icon)
                .setContentTitle(appContext.getPackageManager().getApplicationLabel(appContext.getApplicationInfo()))
                .setContentText("你收到" + notificationNum + "条新消息")
                .setWhen(System.currentTimeMillis())
                .setDefaults(defaults)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // Reposting under NOTIFY_ID replaces the shown notification, so the count text is the only
        // thing that grows.
        notificationManager.notify(NOTIFY_ID, builder.build());
    }
}
