package com.ixveza.secretmeet.utils;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Plain confirm dialogs; the caller shows the returned dialog.
 */
public class DialogUtil {

    /**
     * A title, a message, a "去设置" button running onConfirm and a "取消" button that closes.
     */
    public static AlertDialog showNormalDialog(Context context, String title, String message,
                                           DialogInterface.OnClickListener onConfirm) {
        // Created but not shown; the caller shows it. Both buttons close the dialog, and onConfirm
        // runs only for "去设置".
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("去设置", onConfirm)
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .create();
    }
}
