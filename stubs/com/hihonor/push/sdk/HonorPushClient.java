/*
 * Stand-in for the Honor push client: push needs the vendor's system service and servers.
 * Plain: reports push as not supported, so the app does not initialise it.
 */
package com.hihonor.push.sdk;

import android.content.Context;

public class HonorPushClient {

    private static final HonorPushClient INSTANCE = new HonorPushClient();

    public static HonorPushClient getInstance() {
        return INSTANCE;
    }

    public boolean checkSupportHonorPush(Context context) {
        return false;
    }

    public void init(Context context, boolean autoInit) {
    }
}
