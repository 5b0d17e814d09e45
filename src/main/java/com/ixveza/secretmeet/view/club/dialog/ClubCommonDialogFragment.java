/*
 * Shows a centred confirm dialog with a message, a cancel button and a relabelled confirm button.
 * newInstance stores the message, the confirm label and a background resource id in the arguments.
 * onViewCreated copies them into fields and into the views that Butter Knife binds, and onStart
 * sizes and centres the dialog window. A confirm tap dismisses the dialog and then notifies one
 * ViewClick receiver, chosen in this order: the explicitly set callback, then the host activity,
 * then the parent fragment.
 */
package com.ixveza.secretmeet.view.club.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.fragment.BaseDialogFragment;

import java.util.Objects;

public class ClubCommonDialogFragment extends BaseDialogFragment {

    private static final String DIALOG_CONTENT = "dialog_content";
    private static final String CONFIRM_NAME = "confirm_name";
    private static final String CONFIRM_BG_RESOURCE = "confirm_bg_resource";
    /**
     * These fields are assigned by ClubCommonDialogFragment_ViewBinding's constructor and set back
     * to null by its unbind, so they hold views only between those two calls.
     */
    @BindView(R.id.tv_dialog_content)
    TextView tvDialogContent;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    private String dialogContent;
    /**
     * An optional receiver set through setCommonDialogCallBack; when it is null, onViewClicked
     * falls back to the host activity or the parent fragment.
     */
    private ViewClick viewClick;
    private String confirmName;
    private int confirmBgResource;
    private Bundle mArguments;

    /**
     * Cancel only closes the dialog, while confirm closes it and then delivers at most one
     * callback.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                dismiss();
                if (viewClick != null) {
                    viewClick.onDialogButtonClick();
                } else {
                    // The activity is tried before the parent fragment, so if both implement
                    // ViewClick only the activity is notified. If neither does and no callback was
                    // set, confirm just closes the dialog.
                    if (getActivity() instanceof ViewClick) {
                        //如果是ViewClick的子类
                        ((ViewClick) getActivity()).onDialogButtonClick();
                    } else if (getParentFragment() instanceof ViewClick) {
                        ((ViewClick) getParentFragment()).onDialogButtonClick();
                    }
                }
                break;
            default:
                break;
        }
    }

    public void setCommonDialogCallBack(ViewClick viewClick) {
        this.viewClick = viewClick;
    }

    public interface ViewClick {
        void onDialogButtonClick();
    }

    public static ClubCommonDialogFragment newInstance(String dialog_content, String confirm_name, int confirm_bg_resource) {
        Bundle args = new Bundle();
        ClubCommonDialogFragment fragment = new ClubCommonDialogFragment();
        args.putString(DIALOG_CONTENT, dialog_content);
        args.putString(CONFIRM_NAME, confirm_name);
        args.putInt(CONFIRM_BG_RESOURCE, confirm_bg_resource);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_club_center_show, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the three fields keep their defaults, and the two text views are given
        // those null values.
        mArguments = getArguments();
        if (mArguments != null) {
            dialogContent = mArguments.getString(DIALOG_CONTENT);
            confirmName = mArguments.getString(CONFIRM_NAME);
            confirmBgResource = mArguments.getInt(CONFIRM_BG_RESOURCE);
        }
        tvDialogContent.setText(dialogContent);
        tvConfirm.setText(confirmName);

    }


    @Override
    public void onStart() {
        super.onStart();
        // requireNonNull throws NullPointerException at this point when getDialog() returns null,
        // instead of failing later on getWindow.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setWindowAnimations(R.style.CenterDialog);
        // A transparent window background leaves only what the inflated layout draws visible
        // around the content.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        // getDimension returns a float pixel size for the current display, and the cast truncates
        // it, so 372.7 becomes 372. The height stays as the window attributes already hold it.
        wl.width = (int) getResources().getDimension(R.dimen.dimen_248);
        window.setAttributes(wl);
    }
}
