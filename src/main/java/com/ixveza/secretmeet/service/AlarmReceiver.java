/*
 * Declares a broadcast receiver whose onReceive is empty, so every broadcast delivered to it is
 * accepted and ignored.
 */
package com.ixveza.secretmeet.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver {
    public AlarmReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
