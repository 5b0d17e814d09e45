/*
 * Stand-in for EaseCallKit's EaseCallKitListener, in the app's modified form: the real kit rides on
 * the Hyphenate IM SDK, whose native core the JVM cannot load. The call screen reports to it.
 */
package com.hyphenate.easecallkit.base;

import com.hyphenate.easecallkit.EaseCallKit;

public interface EaseCallKitListener {

    void onEndCallWithReason(EaseCallType callType, String channelName, EaseCallEndReason reason, long callTime,
                             boolean isInComingCall, int voiceOrderType, String username);

    void onCallError(EaseCallKit.EaseCallError type, int errorCode, String description);

    void onInViteCallMessageSent();

    void onGenerateToken(String userId, String channelName, String appKey, EaseCallKitTokenCallback callback);

    void onRemoteUserJoinChannel(String channelName, String userName, int uid, EaseGetUserAccountCallback callback);
}
