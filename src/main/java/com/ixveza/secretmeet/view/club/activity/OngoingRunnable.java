/*
 * Initializes the activity's call engine and joins its channel, then puts the activity into its
 * ongoing state, in that order.
 */
package com.ixveza.secretmeet.view.club.activity;

class OngoingRunnable implements Runnable {
    final VideoCallActivity activity;

    OngoingRunnable(VideoCallActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.initEngineAndJoinChannel();
        activity.makeOngoingStatus();
    }
}
