/*
 * Shows a centered dialog with voice, game and close image buttons. onStart fixes the window's
 * position and width. A click on any of the three buttons first dismisses the dialog. Then, if a
 * listener was set with setCpDialogListener, the voice and game buttons call the matching listener
 * method, while close only dismisses.
 */
package com.ixveza.secretmeet.view.home.dialog;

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

public class CpDialogFragment extends BaseDialogFragment {

    /**
     * Null until setCpDialogListener runs; while it is null, clicks still dismiss but report
     * nothing.
     */
    private ICpDialogListener iCpDialogListener;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_cp, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        // 动画
        window.setWindowAnimations(R.style.CenterDialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // The width is a fixed dimension resource converted to pixels and truncated to an int.
        layoutParams.width = (int) getResources().getDimension(R.dimen.dimen_276);
        window.setAttributes(layoutParams);
    }


    public void setCpDialogListener(ICpDialogListener iCpDialogListener) {
        this.iCpDialogListener = iCpDialogListener;
    }

    @OnClick({R.id.iv_cp_voice, R.id.iv_cp_game, R.id.iv_cp_close})
    public void onViewClicked(View view) {
        // Dismissing before the null check means every bound button closes the dialog, whether or
        // not a listener is set.
        dismiss();
        if (iCpDialogListener == null)
            return;
        switch (view.getId()) {
            case R.id.iv_cp_voice:
                iCpDialogListener.onVoiceCallActivity();
                break;
            case R.id.iv_cp_game:
                iCpDialogListener.onGameCallActivity();
                break;
            // Reached by the close button, which has nothing to report.
            default:
        }
    }

    public interface ICpDialogListener {

        void onVoiceCallActivity();

        void onGameCallActivity();
    }
}
