/*
 * Switches an ongoing call to a one-to-one voice call. The activity field, the call kit singleton
 * and the floating window all get the new type before the activity refreshes its video/voice
 * state.
 */
package com.ixveza.secretmeet.view.club.activity;

import com.hyphenate.easecallkit.EaseCallKit;
import com.hyphenate.easecallkit.base.EaseCallFloatWindow;
import com.hyphenate.easecallkit.base.EaseCallType;

class VoiceCallRunnable implements Runnable {
    final VideoCallActivity activity;

    VoiceCallRunnable(VideoCallActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.callType = EaseCallType.SINGLE_VOICE_CALL;
        EaseCallKit.getInstance().setCallType(EaseCallType.SINGLE_VOICE_CALL);
        EaseCallFloatWindow.getInstance(activity.getApplicationContext()).setCallType(activity.callType);
        activity.changeVideoVoiceState();
    }
}
