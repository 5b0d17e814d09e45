/*
 * Runs as a foreground service with a call notification that opens VideoCallActivity, and holds a
 * partial wake lock from creation until destruction. onCreate first promotes the service to the
 * foreground with that notification, then acquires the lock. onDestroy removes the notification
 * and releases the lock only if it is still held. Binding returns null, and start commands only
 * log, so all the work happens in onCreate and onDestroy.
 */
package com.ixveza.secretmeet.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;

import androidx.core.app.NotificationCompat;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.utils.LogUtil;
import com.ixveza.secretmeet.view.club.activity.VideoCallActivity;

public class ForegroundService extends Service {

    private static final String TAG = "ForegroundService";

    private PowerManager.WakeLock wakeLock;


    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.e(TAG, "onCreate");
        // Called before anything else so the service enters the foreground promptly, as Android
        // 8.0+ requires of services started in the foreground; the id must be nonzero.
        startForeground(1687, createForegroundNotification());
        PowerManager powerManager = (PowerManager) getApplication().getSystemService(POWER_SERVICE);
        // If no PowerManager is returned, wakeLock stays null and onDestroy's null check skips the
        // release.
        if (powerManager != null) {
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ForegroundService");
            wakeLock.acquire();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        LogUtil.e(TAG, "onBind");
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.e(TAG, "onStartCommand");
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        LogUtil.e(TAG, "onDestroy");
        // Passing true removes the foreground notification along with foreground status.
        stopForeground(true);
        // The isHeld check avoids the exception thrown when releasing a lock that is not held.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
        stopSelf();
        super.onDestroy();
    }

    private Notification createForegroundNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 高重要性：开启通知，会弹出，发出提示音，状态栏中显示
            NotificationChannel mNotificationChannel = new NotificationChannel("tgx_call_notification_channel_id_01",
                    "通话通道", NotificationManager.IMPORTANCE_HIGH);
            mNotificationChannel.setDescription("通话通知栏"); // 该渠道的描述
            mNotificationChannel.enableLights(true);//是否显示灯光
            mNotificationChannel.setLightColor(Color.RED);
            // Pattern in milliseconds: wait 0, vibrate 1000, pause 500, vibrate 1000.
            mNotificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            mNotificationChannel.enableVibration(true);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(mNotificationChannel);
            }
        }

        // This channel id must match the one created above, or on Android 8.0+ the notification
        // has no valid channel.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "tgx_call_notification_channel_id_01");


        builder.setSmallIcon(R.mipmap.hth_icon);
        builder.setContentTitle("秘遇");
        builder.setContentText("正在通话");
        builder.setWhen(System.currentTimeMillis());
        Intent notificationIntent = new Intent(this, VideoCallActivity.class);
        // Request code 1 together with FLAG_UPDATE_CURRENT reuses one PendingIntent across service
        // starts, updating its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        return builder.build();
    }
}
