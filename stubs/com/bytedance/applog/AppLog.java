/*
 * Stand-in for ByteDance's AppLog (ad attribution events sent to ByteDance). Plain: sends nothing.
 */
package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;

public class AppLog {

    public static void setEncryptAndCompress(boolean enable) {
    }

    public static IAppLogInstance newInstance() {
        return new IAppLogInstance() {
            @Override
            public void init(Context context, InitConfig config) {
            }

            @Override
            public void init(Context context, InitConfig config, Activity activity) {
            }
        };
    }
}
