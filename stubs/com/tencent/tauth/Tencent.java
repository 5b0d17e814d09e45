/*
 * Stand-in for the QQ open SDK's Tencent entry point: sharing and sign-in go through the QQ app.
 * Plain: QQ is not available, so a share reports an error to the listener.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        // Always fails here; the real SDK opens QQ.
        listener.onError(new UiError(-1, "QQ is not available", null));
    }

    // No QQ result can arrive, so nothing is handled.
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }
}
