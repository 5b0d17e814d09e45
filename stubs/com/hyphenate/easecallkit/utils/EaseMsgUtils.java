/*
 * Stand-in for EaseCallKit's EaseMsgUtils: the real kit rides on the Hyphenate IM SDK, whose native
 * core the JVM cannot load. Attribute keys and values of call signalling messages, and the call
 * screen's handler message codes (100, 101 and 301 are what its handler switches on).
 */
package com.hyphenate.easecallkit.utils;

public class EaseMsgUtils {

    public static final String CALL_MSG_TYPE = "call_msg_type";
    public static final String CALL_MSG_INFO = "rtc_call";
    public static final String CALL_ACTION = "call_action";
    public static final String CALL_CHANNELNAME = "call_channel";
    public static final String CALL_TYPE = "call_type";
    public static final String CALL_DEVICE_ID = "call_device";
    public static final String CALLED_DEVICE_ID = "call_callee_device";
    public static final String CALL_INVITE_EXT = "call_ext";
    public static final String CALL_RESULT = "call_result";
    public static final String CALL_STATUS = "call_status";
    public static final String CALLED_TRANSE_VOICE = "call_trans_voice";
    public static final String CLL_ID = "call_id";
    public static final String CLL_TIMESTRAMEP = "call_ts";

    public static final String CALL_ANSWER_ACCEPT = "accept";
    public static final String CALL_ANSWER_REFUSE = "refuse";
    public static final String CALL_ANSWER_BUSY = "busy";

    public static final int MSG_MAKE_SIGNAL_VOICE = 100;
    public static final int MSG_MAKE_SIGNAL_VIDEO = 101;
    public static final int MSG_RELEASE_HANDLER = 301;
}
