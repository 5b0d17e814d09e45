package com.ixveza.secretmeet.base.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A BaseDialogFragment that a tap outside the dialog does not dismiss; subclasses place the
 * window themselves in onStart.
 */
public class BaseOutNoClickDialogFragment extends BaseDialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Only a touch outside is ignored. The back key still cancels the dialog.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
