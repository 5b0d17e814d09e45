/*
 * Shows a fixed-size centered dialog with a single image button; tapping it runs the optional
 * confirm callback and then closes the dialog. The callback is held only in a field set through
 * setDialogConfirmCallBack, not in the arguments, so it is lost if the system recreates the
 * fragment and must be set again by the caller. onStart sets the animation, transparent
 * background, centering, width and height each time the dialog is shown.
 */
package com.ixveza.secretmeet.view.home.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.fragment.BaseOutNoClickDialogFragment;

import java.util.Objects;

public class BoyFirstInDialogFragment extends BaseOutNoClickDialogFragment {

    private DialogConfirmCallBack dialogConfirmCallBack;

    @OnClick(R.id.iv_dialog_button)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_dialog_button:
                // The callback is optional; with none set the button only dismisses.
                if (null != dialogConfirmCallBack) {
                    dialogConfirmCallBack.onConfirm();
                }
                // Dismissal comes after the callback so the caller runs while the dialog is still
                // attached.
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setDialogConfirmCallBack(DialogConfirmCallBack dialogConfirmCallBack) {
        this.dialogConfirmCallBack = dialogConfirmCallBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_boy_first_login_in, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setWindowAnimations(R.style.CenterDialog);
        // 设置背景
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // 设置宽高
        lp.width = (int) getResources().getDimension(R.dimen.dimen_260);
        lp.height = (int) getResources().getDimension(R.dimen.dimen_360);
        // Unlike the width-only dialogs, both width and height are fixed here, so the layout
        // content must fit those bounds.
        window.setAttributes(lp);
    }

    /**
     * Implemented by the code that opens the dialog to learn that the button was tapped.
     */
    public interface DialogConfirmCallBack {
        void onConfirm();
    }
}
