/*
 * newInstance packs the message, the confirm label and the confirm background resource id into the
 * arguments under the three key constants. onViewCreated applies them to the layout's views.
 * onStart then centres the window at a fixed width taken from dimen_248, with a transparent
 * background and the CenterDialog animation. The confirm callback is optional: without one,
 * confirm just closes the dialog.
 */
package com.ixveza.secretmeet.view.my.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.fragment.BaseDialogFragment;

import java.util.Objects;

/**
 * The app's generic centered confirm dialog: a message, a cancel button and a confirm button whose
 * text and background the caller chooses. Confirm dismisses and then calls the callback.
 */
public class CommonDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * These keys are shared by newInstance and onViewCreated. Renaming one side alone would make
     * onViewCreated read nothing back for that view.
     */
    private static final String DIALOG_CONTENT = "dialog_content";
    private static final String CONFIRM_NAME = "confirm_name";
    private static final String CONFIRM_BG_RESOURCE = "confirm_bg_resource";
    private DialogConfirmCallBack dialogConfirmCallBack;

    public static CommonDialogFragment newInstance(String dialogContent, String confirmName, int confirmBgResource) {
        Bundle args = new Bundle();
        CommonDialogFragment fragment = new CommonDialogFragment();
        args.putString(DIALOG_CONTENT, dialogContent);
        args.putString(CONFIRM_NAME, confirmName);
        // Stored as an int resource id and passed straight to setBackgroundResource, so it should
        // name a resource usable as a background. A value of 0 removes the background.
        args.putInt(CONFIRM_BG_RESOURCE, confirmBgResource);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Callers set this after show(); it is only read when confirm is tapped.
     */
    public void setDialogConfirmCallBack(DialogConfirmCallBack dialogConfirmCallBack) {
        this.dialogConfirmCallBack = dialogConfirmCallBack;
    }

    public interface DialogConfirmCallBack {
        void onConfirm();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_club_center_show, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvDialogContent = view.findViewById(R.id.tv_dialog_content);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        tvDialogContent.setText(getArguments().getString(DIALOG_CONTENT));
        tvConfirm.setText(getArguments().getString(CONFIRM_NAME));
        tvConfirm.setBackgroundResource(getArguments().getInt(CONFIRM_BG_RESOURCE));
        tvConfirm.setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Cancel only dismisses.
        dismiss();
        // The confirm id is the only one that reaches the callback, and that happens after the
        // dismiss above.
        if (v.getId() == R.id.tv_confirm && dialogConfirmCallBack != null) {
            dialogConfirmCallBack.onConfirm();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs in onStart because the dialog's window exists by then. requireNonNull throws a
        // NullPointerException right away if the fragment has no dialog.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setWindowAnimations(R.style.CenterDialog);
        // The transparent window background lets the layout's own background show without the
        // default dialog frame around it.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        // getDimension returns pixels as a float, and the cast truncates, so 372.5 becomes 372.
        wl.width = (int) getResources().getDimension(R.dimen.dimen_248);
        // The changed attributes take effect only once they are written back with setAttributes.
        window.setAttributes(wl);
    }
}
