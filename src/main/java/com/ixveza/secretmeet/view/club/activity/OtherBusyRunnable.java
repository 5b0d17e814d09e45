/*
 * Ends a call because the other side is busy. It shows a short toast, leaves the channel with
 * exitChannel(true), then reports the busy end reason to the activity's listener.
 */
package com.ixveza.secretmeet.view.club.activity;

import android.widget.Toast;

import com.hyphenate.easecallkit.base.EaseCallEndReason;
import com.ixveza.secretmeet.R;

class OtherBusyRunnable implements Runnable {
    final VideoCallActivity activity;

    OtherBusyRunnable(VideoCallActivity activity) {
        this.activity = activity;
    }

    public void run() {
        String tips = activity.getString(R.string.The_other_is_busy);
        Toast.makeText(activity.getApplicationContext(), tips, Toast.LENGTH_SHORT).show();
        activity.exitChannel(true);
        // With no listener set, the call still ends but nothing is reported.
        if(activity.listener != null) {
            activity.listener.onEndCallWithReason(activity.callType, activity.channelName, EaseCallEndReason.EaseCallEndReasonBusy, 0, activity.isInComingCall, activity.voiceOrderType, activity.username);
        }

    }
}
