/*
 * Ends a call that was answered on another device. It shows a toast that matches the answer result
 * and leaves the channel with exitChannel(false). It then reports a handled-on-other-device end to
 * the listener, if one is set.
 */
package com.ixveza.secretmeet.view.club.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.hyphenate.easecallkit.base.EaseCallEndReason;
import com.hyphenate.easecallkit.utils.EaseMsgUtils;
import com.ixveza.secretmeet.R;

class OtherHandledRunnable implements Runnable {
    final VideoCallActivity activity;
    final String result;

    OtherHandledRunnable(VideoCallActivity activity, String result) {
        this.activity = activity;
        this.result = result;
    }

    public void run() {
        // Only the accept and refuse results pick a message; any other result leaves tips null
        // when the toast is built.
        String tips = null;
        if (TextUtils.equals(result, EaseMsgUtils.CALL_ANSWER_ACCEPT)) {
            tips = activity.getString(R.string.The_other_is_recived);
        } else if (TextUtils.equals(result, EaseMsgUtils.CALL_ANSWER_REFUSE)) {
            tips = activity.getString(R.string.The_other_is_refused);
        }
        Toast.makeText(activity.getApplicationContext(), tips, Toast.LENGTH_SHORT).show();
        // Unlike the busy case, exitChannel gets false here.
        activity.exitChannel(false);
        if(activity.listener != null) {
            activity.listener.onEndCallWithReason(activity.callType, activity.channelName, EaseCallEndReason.EaseCallEndReasonHandleOnOtherDevice, 0, activity.isInComingCall, activity.voiceOrderType, activity.username);
        }
    }
}
