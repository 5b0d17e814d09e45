/*
 * Stand-in for the Aliyun one-tap sign-in result listener (the SDK gets the number from the
 * carrier). Results are TokenRet JSON strings.
 */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {

    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
