/*
 * Stand-in for EaseIMKit's EaseAlertDialog (EaseIMKit comes with the Hyphenate IM SDK, whose native
 * core the JVM cannot load). A plain AlertDialog: title, message, OK and, if asked, Cancel.
 */
package com.hyphenate.easeui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

public class EaseAlertDialog extends AlertDialog {

    public interface AlertDialogUser {
        void onResult(boolean confirmed, Bundle bundle);
    }

    public EaseAlertDialog(Context context, int titleResId, int msgResId, Bundle bundle,
                           AlertDialogUser user, boolean showCancel) {
        super(context);
        setTitle(titleResId);
        setMessage(context.getString(msgResId));
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok),
                (dialog, which) -> user.onResult(true, bundle));
        if (showCancel) {
            setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel),
                    (dialog, which) -> user.onResult(false, bundle));
        }
    }
}
