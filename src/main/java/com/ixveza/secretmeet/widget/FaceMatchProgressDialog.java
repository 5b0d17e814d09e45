/*
 * Plain dialog that sets its face-match progress layout at construction and adds no other
 * behavior.
 */
package com.ixveza.secretmeet.widget;

import android.app.Dialog;
import android.content.Context;

import com.ixveza.secretmeet.R;

public class FaceMatchProgressDialog extends Dialog {
    public FaceMatchProgressDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_progress_face_match);
    }
}
