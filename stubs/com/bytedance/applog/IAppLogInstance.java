/*
 * Stand-in for ByteDance's AppLog instance (ad attribution events sent to ByteDance).
 */
package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;

public interface IAppLogInstance {

    void init(Context context, InitConfig config);

    void init(Context context, InitConfig config, Activity activity);
}
