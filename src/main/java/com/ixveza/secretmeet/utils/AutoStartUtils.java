/*
 * Picks a maker-specific auto-start screen by matching the lower-cased manufacturer name. If no
 * screen matches, or the matching screen cannot be resolved on this device, the same intent is
 * turned into the app-details settings page for this package before it is started.
 */
package com.ixveza.secretmeet.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Opens the phone maker's auto-start settings, or the app's details page where there is none.
 */
public class AutoStartUtils {

    public static void openAutoStart(Context context) {
        Intent intent = new Intent();
        // Needed because the context may not be an activity, and starting an activity from a
        // non-activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Matching is by substring on the lower-cased name, so "HUAWEI" and "Honor" both reach the
        // Huawei branch.
        String maker = Build.MANUFACTURER.toLowerCase();
        if (maker.contains("xiaomi")) {
            intent.setComponent(new ComponentName("com.miui.securitycenter",
                    "com.miui.permcenter.autostart.AutoStartManagementActivity"));
        } else if (maker.contains("huawei") || maker.contains("honor")) {
            intent.setComponent(new ComponentName("com.huawei.systemmanager",
                    "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"));
        } else if (maker.contains("oppo")) {
            intent.setComponent(new ComponentName("com.coloros.safecenter",
                    "com.coloros.safecenter.permission.startup.StartupAppListActivity"));
        } else if (maker.contains("vivo")) {
            intent.setComponent(new ComponentName("com.iqoo.secure",
                    "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager"));
        }
        // Also covers a recognised maker whose device lacks that settings activity, for example an
        // older or newer system build.
        if (intent.getComponent() == null || intent.resolveActivity(context.getPackageManager()) == null) {
            // The component must be cleared, or the intent would still target the missing activity
            // and ignore the action set below.
            intent.setComponent(null);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        context.startActivity(intent);
    }
}
