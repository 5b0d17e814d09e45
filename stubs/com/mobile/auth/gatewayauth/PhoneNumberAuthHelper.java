/*
 * Stand-in for the Aliyun one-tap sign-in SDK: it gets the phone number from the carrier over
 * mobile data. Plain: reports the service as not available (no SIM), so the app falls back.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PhoneNumberAuthHelper {

    public static final int SERVICE_TYPE_LOGIN = 2;

    private static PhoneNumberAuthHelper sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private TokenResultListener mListener;

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (sInstance == null) {
            sInstance = new PhoneNumberAuthHelper();
        }
        sInstance.mListener = listener;
        return sInstance;
    }

    /**
     * The secret is ignored here, while the SDK uses it to initialise the carrier service.
     */
    public void setAuthSDKInfo(String secret) {
    }

    /**
     * Both the environment check and the token request always post the no-SIM failure to the last
     * listener given to getInstance, whatever the device has; the SDK checks the SIM and network,
     * and the token request shows its sign-in page.
     */
    public void checkEnvAvailable(int serviceType) {
        reportUnavailable();
    }

    public void getLoginToken(Context context, int timeout) {
        reportUnavailable();
    }

    private void reportUnavailable() {
        TokenResultListener listener = mListener;
        if (listener != null) {
            mMainHandler.post(() -> listener.onTokenFailed(
                    "{\"code\":\"" + ResultCode.CODE_ERROR_NO_SIM_FAIL + "\",\"msg\":\"未检测到SIM卡\"}"));
        }
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void removePrivacyAuthRegisterViewConfig() {
    }

    public void removePrivacyRegisterXmlConfig() {
    }

    public void quitLoginPage() {
    }
}
