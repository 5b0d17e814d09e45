/*
 * Stand-in for EaseCallKit's VideoToVoiceeEvent: the real kit rides on the Hyphenate IM SDK, whose
 * native core the JVM cannot load. A video call turns into a voice call.
 */
package com.hyphenate.easecallkit.event;

import com.hyphenate.easecallkit.utils.EaseCallAction;

public class VideoToVoiceeEvent extends BaseEvent {

    public VideoToVoiceeEvent() {
        callAction = EaseCallAction.CALL_VIDEO_TO_VOICE;
    }
}
