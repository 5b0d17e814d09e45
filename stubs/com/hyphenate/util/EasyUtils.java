/*
 * Stand-in for the Hyphenate IM SDK's EasyUtils (comes with the SDK's native core, which the JVM
 * cannot load). Asks the system about the running activities.
 */
package com.hyphenate.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class EasyUtils {

    // Null when the system reports no running task.
    public static String getTopActivityName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        if (tasks.isEmpty()) {
            return null;
        }
        return tasks.get(0).topActivity.getClassName();
    }

    public static boolean isSingleActivity(Activity activity) {
        return activity.isTaskRoot();
    }
}
