/*
 * Shows a small centered notice dialog with two buttons. button2 calls the registered listener's
 * onRecharge, and any click on either button then closes the dialog. The content comes only from
 * the dialog_recharge_notice layout.
 */
package com.ixveza.secretmeet.view.microphone.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.fragment.BaseDialogFragment;

import java.util.Objects;

public class RechargeNoticeFragment extends BaseDialogFragment {
    private HideSuccessListener mHideSuccessListener;

    public void setHideSuccessListener(HideSuccessListener hideSuccessListener) {
        this.mHideSuccessListener = hideSuccessListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_recharge_notice, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onStart() {
        super.onStart();

        // Throws if there is no dialog. Otherwise it sets a fade animation, a transparent
        // background and a fixed dimen_248 width, centered.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setWindowAnimations(R.style.AnimFade);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = (int) getResources().getDimension(R.dimen.dimen_248);
        window.setAttributes(params);
    }

    @OnClick({R.id.button2, R.id.button1})
    public void onViewClicked(View view) {
        // Only button2 has a case. button1 falls straight through to dismiss.
        switch (view.getId()) {
            case R.id.button2:
                // A missing listener just skips the callback, and the dialog still closes.
                if (mHideSuccessListener != null) {
                    mHideSuccessListener.onRecharge();
                }
                break;
        }
        // Runs after either button, so every click closes the dialog.
        dismiss();
    }

    /**
     * Implemented by the caller to act on the recharge choice.
     */
    public interface HideSuccessListener {
        void onRecharge();
    }


}
