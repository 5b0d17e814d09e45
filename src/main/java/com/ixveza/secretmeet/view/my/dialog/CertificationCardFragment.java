/*
 * Centred dialog with two buttons, inflated from dialog_certification_card. Either button
 * dismisses it, and only button2 also calls HideSuccessListener.onConfirm when a listener has been
 * set. onStart applies a fade animation, a transparent background and a width taken from
 * dimen_260.
 */
package com.ixveza.secretmeet.view.my.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.fragment.BaseDialogFragment;

import java.util.Objects;

public class CertificationCardFragment extends BaseDialogFragment {

    /**
     * Optional; when unset, button2 only dismisses, like button1.
     */
    private HideSuccessListener hideSuccessListener;

    public void setHideSuccessListener(HideSuccessListener hideSuccessListener) {
        this.hideSuccessListener = hideSuccessListener;
    }

    public interface HideSuccessListener {
        void onConfirm();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_certification_card, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is available only once the dialog has started; requireNonNull fails if no
        // dialog is attached.
        Window dialogWindow = Objects.requireNonNull(getDialog()).getWindow();
        dialogWindow.setWindowAnimations(R.style.AnimFade);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = (int) getResources().getDimension(R.dimen.dimen_260);
        dialogWindow.setAttributes(lp);
    }

    @OnClick({R.id.button1, R.id.button2})
    public void onViewClicked(View view) {
        // button1 has no case here, so it reaches dismiss with no other action.
        switch (view.getId()) {
            case R.id.button2:
                if (hideSuccessListener != null) {
                    hideSuccessListener.onConfirm();
                }
                break;
        }
        dismiss();
    }
}
