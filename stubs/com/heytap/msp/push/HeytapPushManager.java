/*
 * Stand-in for the OPPO (HeyTap) push client: push needs the vendor's system service and servers.
 * Plain: nothing is registered.
 */
package com.heytap.msp.push;

import android.content.Context;

public class HeytapPushManager {

    public static void init(Context context, boolean debug) {
    }
}
