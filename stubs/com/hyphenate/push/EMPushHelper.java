/*
 * Stand-in for the Hyphenate IM SDK's EMPushHelper: the real SDK binds vendor push services through
 * Hyphenate's servers. In-process nothing is bound; the listener is only kept.
 */
package com.hyphenate.push;

public class EMPushHelper {

    private static final EMPushHelper INSTANCE = new EMPushHelper();

    private PushListener pushListener;

    public static EMPushHelper getInstance() {
        return INSTANCE;
    }

    public void setPushListener(PushListener pushListener) {
        this.pushListener = pushListener;
    }
}
