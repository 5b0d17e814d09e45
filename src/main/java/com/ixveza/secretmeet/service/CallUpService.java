/*
 * Keeps the CPU awake and shows an ongoing call notification while the service lives. onCreate
 * acquires a partial wake lock. Each onStartCommand creates the notification channel on Android
 * 8.0+ and posts a notification that opens CallActivity, using a full-screen intent on Android
 * 10+. onDestroy cancels that notification and calls exitService, which releases the lock and
 * stops the service. A static field exposes the most recently constructed instance.
 */
package com.ixveza.secretmeet.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;

import androidx.core.app.NotificationCompat;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.view.club.activity.CallActivity;

public class CallUpService extends Service {
    /**
     * Used both as the posted notification's id and as the PendingIntent request code; notify and
     * cancel must see the same value for onDestroy to remove the notification.
     */
    protected static int NOTIFY_ID = 202122;
    protected static final String CHANNEL_ID = "heart_pay_notification";
    /**
     * Vibration pattern in milliseconds: wait 0, vibrate 180, pause 80, vibrate 120.
     */
    protected static final long[] VIBRATION_PATTERN = {0, 180, 80, 120};
    /**
     * Assigned in the constructor, so it refers to the newest instance created.
     */
    public static CallUpService instance = null;
    /**
     * 唤醒锁
     */
    private PowerManager.WakeLock wakeLock = null;

    /**
     * 通知管理器
     */
    protected NotificationManager notificationManager = null;

    /**
     * 包名
     */
    private String packageName;

    public CallUpService() {
        instance = CallUpService.this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 获取PowerManager服务，用于创建唤醒锁
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // 创建部分唤醒锁，确保CPU保持运行状态但不唤醒屏幕
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, CallUpService.class.getName());
        // Acquired with no timeout; it stays held until exitService releases it.
        wakeLock.acquire();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Fetched here rather than in onCreate, so it stays null if the service is destroyed
        // before any start command; onDestroy checks for that.
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        packageName = getApplicationInfo().packageName;

        // Android 8.0 以上要创建一个 channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an existing id does not add a second one, so repeating this
            // on every start command keeps a single channel.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "秘遇语音通道", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setVibrationPattern(VIBRATION_PATTERN);
            notificationManager.createNotificationChannel(channel);
        }

        try {
            Notification notification;
            // Android 10 and later get the full-screen, high-priority call builder; older versions
            // get the plain builder with just a tap action.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Android10+ 系统使用全屏通知
                NotificationCompat.Builder builder = generateBaseFullIntentBuilder();
                notification = builder.build();
            } else {
                NotificationCompat.Builder builder = generateBaseBuilder();
                notification = builder.build();
            }
            notification.flags |= Notification.FLAG_ONGOING_EVENT;
            // Posting again with the same NOTIFY_ID replaces the earlier notification, so repeated
            // start commands still show one.
            notificationManager.notify(NOTIFY_ID, notification);
        } catch (Exception e) {
            // Failures while building or posting are only printed, and the method still returns
            // normally.
            e.printStackTrace();
        }
        // With START_NOT_STICKY, the system does not recreate the service after killing it until
        // something starts it again.
        return START_NOT_STICKY;
    }

    private NotificationCompat.Builder generateBaseBuilder() {
        String title = "正在通话";
        String content = "轻触继续";
        Intent intent = new Intent(CallUpService.this, CallActivity.class);
        // FLAG_UPDATE_CURRENT reuses the existing PendingIntent for the same request code and
        // intent, updating its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(CallUpService.this, NOTIFY_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        return new NotificationCompat.Builder(CallUpService.this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.hth_icon)
                .setContentTitle(title)
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent)
                .setOngoing(true);
    }

    private NotificationCompat.Builder generateBaseFullIntentBuilder() {
        String title = "正在通话";
        String content = "轻触继续";
        Intent intent = new Intent(CallUpService.this, CallActivity.class);
        PendingIntent fullScreenPendingIntent = PendingIntent.getActivity(CallUpService.this, NOTIFY_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // The full-screen intent lets the system open CallActivity directly rather than only show
        // the notification, depending on device state; PRIORITY_HIGH and CATEGORY_CALL mark it as
        // an urgent call.
        return new NotificationCompat.Builder(CallUpService.this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.hth_icon)
                .setContentTitle(title)
                .setContentText(content)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setWhen(System.currentTimeMillis())
                .setFullScreenIntent(fullScreenPendingIntent, true)
                .setOngoing(true);
    }

    @Override
    public void onDestroy() {
        // 取消通话通知
        if (notificationManager != null) notificationManager.cancel(NOTIFY_ID);
        exitService();
        super.onDestroy();
    }

    public void exitService() {
        // 释放唤醒锁并停止服务
        if (wakeLock != null) {
            // Clearing the field after release makes a second exitService call skip release, since
            // releasing a lock that is no longer held throws.
            wakeLock.release();
            wakeLock = null;
        }
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound; it only runs through start commands.
        return null;
    }
}
