/*
 * Stand-in for EaseCallKit's EaseCallKit, in the app's modified form: the real kit rides on the
 * Hyphenate IM SDK, whose native core the JVM cannot load. Keeps the current call's state and
 * starts the app's call screen.
 */
package com.hyphenate.easecallkit;

import android.content.Context;
import android.content.Intent;

import com.hyphenate.easecallkit.base.EaseCallKitConfig;
import com.hyphenate.easecallkit.base.EaseCallKitListener;
import com.hyphenate.easecallkit.base.EaseCallType;
import com.hyphenate.easecallkit.utils.EaseCallKitUtils;
import com.hyphenate.easecallkit.utils.EaseCallState;

import org.json.JSONObject;

public class EaseCallKit {

    public enum EaseCallError { IM_ERROR, RTC_ERROR }

    // This device's id in call signalling.
    public static String deviceId = "android_" + EaseCallKitUtils.getRandomString(8);

    private static final EaseCallKit INSTANCE = new EaseCallKit();

    private Context context;
    private EaseCallKitConfig callKitConfig;
    private EaseCallKitListener callListener;
    private volatile EaseCallType callType = EaseCallType.SINGLE_VOICE_CALL;
    private volatile EaseCallState callState = EaseCallState.CALL_IDLE;
    private volatile String callID;
    private JSONObject inviteExt;

    public static EaseCallKit getInstance() {
        return INSTANCE;
    }

    public void init(Context context, EaseCallKitConfig config) {
        this.context = context.getApplicationContext();
        callKitConfig = config;
    }

    public EaseCallKitConfig getCallKitConfig() {
        return callKitConfig;
    }

    public void setCallKitListener(EaseCallKitListener listener) {
        callListener = listener;
    }

    public EaseCallKitListener getCallListener() {
        return callListener;
    }

    // Starts activityClass in a new task with the call's extras; the screen takes it from there.
    public void startSingleCall(EaseCallType type, String user, JSONObject ext, Class<?> activityClass,
                                int voiceOrderType, String gameModel) {
        callType = type;
        callState = EaseCallState.CALL_OUTGOING;
        callID = null;
        inviteExt = ext;
        Intent intent = new Intent(context, activityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("username", user);
        intent.putExtra("isComingCall", false);
        intent.putExtra("channelName", EaseCallKitUtils.getRandomString(10));
        intent.putExtra("type", voiceOrderType);
        intent.putExtra("gameModel", gameModel);
        context.startActivity(intent);
    }

    public EaseCallType getCallType() {
        return callType;
    }

    public void setCallType(EaseCallType callType) {
        this.callType = callType;
    }

    public EaseCallState getCallState() {
        return callState;
    }

    public void setCallState(EaseCallState callState) {
        this.callState = callState;
    }

    public String getCallID() {
        return callID;
    }

    public void setCallID(String callID) {
        this.callID = callID;
    }

    public JSONObject getInviteExt() {
        return inviteExt;
    }

    // No callee ever answers in-process, so no callee device is known.
    public String getClallee_devId() {
        return null;
    }

    public void releaseCall() {
        callState = EaseCallState.CALL_IDLE;
        callID = null;
        inviteExt = null;
    }
}
