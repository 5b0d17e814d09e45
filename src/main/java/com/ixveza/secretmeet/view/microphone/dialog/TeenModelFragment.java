/*
 * Shows a centred, fixed-width confirm-or-cancel dialog. A click on either button is first
 * reported to an optional listener and then closes the dialog. The click method is wired up
 * through TeenModelFragment_ViewBinding.
 */
package com.ixveza.secretmeet.view.microphone.dialog;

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

public class TeenModelFragment extends BaseDialogFragment {
    /**
     * Optional; when it is null, button clicks still close the dialog but report nothing.
     */
    private HideSuccessListener hideSuccessListener;

    public void setHideSuccessListener(HideSuccessListener hideSuccessListener) {
        this.hideSuccessListener = hideSuccessListener;
    }

    /**
     * onConfirm is called for tv_confirm and onHide for any other bound view, which here is only
     * tv_cancel.
     */
    public interface HideSuccessListener {
        void onConfirm();
        void onHide();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the dialog's size comes from the window attributes set in
        // onStart, not from the layout's root parameters.
        return inflater.inflate(R.layout.dialog_teen_model, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        // 获取Dialog的Window对象
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        // 设置Dialog的进入动画和退出动画
        window.setWindowAnimations(R.style.AnimFade);
        // 设置Dialog的背景样式
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // The attributes are changed on the object and then written back with setAttributes, which
        // is the call that makes them take effect.
        WindowManager.LayoutParams params = window.getAttributes();
        // 设置对话框居中
        params.gravity = Gravity.CENTER;
        // 设置对话框的宽度
        params.width = (int) getResources().getDimension(R.dimen.dimen_260);
        window.setAttributes(params);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        // Only the confirm id is checked; every other id falls into the cancel branch.
        if (view.getId() == R.id.tv_confirm) {
            if (hideSuccessListener != null) {
                hideSuccessListener.onConfirm();
            }
        } else {
            if (hideSuccessListener != null) {
                hideSuccessListener.onHide();
            }
        }
        // Dismisses after the listener call in both branches, whether or not a listener is set.
        dismiss();
    }
}
