/*
 * Shows a centred guide dialog of fixed size with two buttons. tv_button notifies the registered
 * ISummonListener, and both buttons then close the dialog. The window is sized in onStart, once
 * the dialog window exists.
 */
package com.ixveza.secretmeet.view.community.dialog;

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

public class NewGuideDialogFragment extends BaseDialogFragment {

    @OnClick({R.id.tv_button, R.id.tv_close})
    public void onViewClicked(View view) {
        // summonListener must be set before tv_button can be tapped, because it is called
        // directly. tv_close only dismisses.
        if (view.getId() == R.id.tv_button) {
            summonListener.onSummonDetail();
        }
        dismiss();
    }

    public interface ISummonListener {
        void onSummonDetail();
    }

    private ISummonListener summonListener;

    public void setSummonListener(ISummonListener summonListener) {
        this.summonListener = summonListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_new_guide, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        Window window = Objects.requireNonNull(dialog).getWindow();
        window.setWindowAnimations(R.style.CenterDialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // Width and height come from dimension resources converted to pixels and truncated to int.
        layoutParams.width = (int) getResources().getDimension(R.dimen.dimen_305);
        layoutParams.height = (int) getResources().getDimension(R.dimen.dimen_472);
        window.setAttributes(layoutParams);
    }
}
