/*
 * Stand-in for the Hyphenate IM SDK's PushListener: the real SDK binds vendor push services through
 * Hyphenate's servers. No push token is ever bound in-process, so it is never called.
 */
package com.hyphenate.push;

public interface PushListener {

    void onError(EMPushType pushType, long errorCode);

    void onBindTokenSuccess(EMPushType pushType, String token);
}
