/*
 * Shows a centered verification-result dialog whose title, body text, title icon, first-button
 * label and first-button background all come from arguments that newInstance packs and
 * onViewCreated reads back. The title text drives both layout and behaviour: phrases in it decide
 * whether the second button or the photo description is shown, and whether the first button sends
 * the host to routeToBaseFace or routeToSelectImage. Clicks call back into the hosting activity
 * after checking its concrete class, so only the activity types tested in onViewClicked react.
 * onStart applies the window animation, transparent background, centering and fixed width each
 * time the dialog becomes visible.
 */
package com.ixveza.secretmeet.view.home.dialog;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.ixveza.secretmeet.view.club.activity.SystemNotificationActivity;
import com.ixveza.secretmeet.view.login.activity.PerfectInformationActivity;
import com.ixveza.secretmeet.view.my.activity.EditAvatarActivity;

import java.util.Objects;

public class AuthenticationDialogFragment extends BaseDialogFragment {

    /**
     * Bundle keys written by newInstance and read by onViewCreated; a key changed on only one side
     * leaves the matching field at its default.
     */
    private static final String CONFIRM_BG_RESOURCE = "confirm_bg_resource";
    private static final String CONFIRM_NAME = "confirm_name";
    private static final String DIALOG_CONTENT = "dialog_content";
    private static final String DIALOG_STATUS = "dialog_status";
    private static final String DIALOG_TITLE = "dialog_title";
    @BindView(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @BindView(R.id.tv_dialog_content)
    TextView tvDialogContent;
    @BindView(R.id.tv_button_first)
    TextView tvButtonFirst;
    @BindView(R.id.tv_button_second)
    TextView tvButtonSecond;
    @BindView(R.id.tv_photo_desc)
    TextView tvPhotoDesc;
    /**
     * Filled from the arguments in onViewCreated; if there are no arguments the strings stay null,
     * status stays false and confirmBgResource stays 0.
     */
    private Bundle mArguments;
    private String dialogContent;
    private String dialogTitle;
    private int confirmBgResource;
    private boolean status;
    private String confirmName;

    /**
     * Values go into the arguments bundle rather than fields so they survive the system recreating
     * the fragment.
     */
    public static AuthenticationDialogFragment newInstance(boolean status, int confirmBgResource,
                                                           String dialogTitle, String dialogContent, String confirmName) {
        Bundle mBundle = new Bundle();
        AuthenticationDialogFragment mDialog = new AuthenticationDialogFragment();
        mBundle.putBoolean(DIALOG_STATUS, status);
        mBundle.putInt(CONFIRM_BG_RESOURCE, confirmBgResource);
        mBundle.putString(DIALOG_CONTENT, dialogContent);
        mBundle.putString(DIALOG_TITLE, dialogTitle);
        mBundle.putString(CONFIRM_NAME, confirmName);

        mDialog.setArguments(mBundle);
        return mDialog;
    }

    /**
     * Both buttons dismiss after routing. The first button, in PerfectInformationActivity or
     * EditAvatarActivity, goes to routeToBaseFace when the title contains "验证不通过" and to
     * routeToSelectImage otherwise.
     */
    @OnClick({R.id.tv_button_first, R.id.tv_button_second})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_button_first:
                if (getActivity() instanceof PerfectInformationActivity) {
                    /**
                     * 引导的验证不通过，跳转到基冰验证，否则跳转到上传照片
                     */
                    if (dialogTitle.contains("验证不通过")) {
                        ((PerfectInformationActivity) getActivity()).routeToBaseFace();
                    } else {
                        ((PerfectInformationActivity) getActivity()).routeToSelectImage();
                    }
                } else if (getActivity() instanceof EditAvatarActivity) {
                    if (dialogTitle.contains("验证不通过")) {
                        ((EditAvatarActivity) getActivity()).routeToBaseFace();
                    } else {
                        ((EditAvatarActivity) getActivity()).routeToSelectImage();
                    }
                } else {
                    // SystemNotificationActivity has no select-image branch, so with any other
                    // title the first button just closes the dialog; hosts of any other class get
                    // no call at all.
                    if (getActivity() instanceof SystemNotificationActivity) {
                        if (dialogTitle.contains("验证不通过")) {
                            ((SystemNotificationActivity) getActivity()).routeToBaseFace();
                        }
                    }
                }
                dismiss();
                break;
            // The second button only ever routes to routeToBaseFace, and only for the two activity
            // types tested here; in SystemNotificationActivity it just dismisses.
            case R.id.tv_button_second:
                if (getActivity() instanceof PerfectInformationActivity) {
                    ((PerfectInformationActivity) getActivity()).routeToBaseFace();
                } else if (getActivity() instanceof EditAvatarActivity) {
                    ((EditAvatarActivity) getActivity()).routeToBaseFace();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root view's own layout width is not applied; the
        // width set in onStart decides the dialog size.
        return inflater.inflate(R.layout.dialog_authentication, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mArguments = getArguments();
        if (null != mArguments) {
            dialogContent = mArguments.getString(DIALOG_CONTENT);
            dialogTitle = mArguments.getString(DIALOG_TITLE);
            confirmBgResource = mArguments.getInt(CONFIRM_BG_RESOURCE);
            status = mArguments.getBoolean(DIALOG_STATUS);
            confirmName = mArguments.getString(CONFIRM_NAME);
        }

        // With no arguments status is false, so the error icon is shown.
        if (status) {
            setTextViewLeftIcon(tvDialogTitle, R.mipmap.club_icon_login_attestation_popup_adopt);
        } else {
            setTextViewLeftIcon(tvDialogTitle, R.mipmap.club_icon_login_attestation_popup_error);
        }

        tvDialogContent.setText(dialogContent);
        tvDialogTitle.setText(dialogTitle);
        tvButtonFirst.setText(confirmName);
        // A confirmBgResource of 0, the default when it is missing, removes the button background
        // instead of setting one.
        tvButtonFirst.setBackgroundResource(confirmBgResource);

        // Null or empty content hides the body so the title is not followed by a blank gap.
        if (TextUtils.isEmpty(dialogContent)) {
            tvDialogContent.setVisibility(View.GONE);
        }

        /**
         * 出现对比失败的时候才需要提供两种选择，否则只显示一个按钮
         */
        if (dialogTitle.contains("对比失败")) {
            // The phrases are tested in order, so a title containing both "对比失败" and "识别成功" gets
            // the two-button layout; any title with neither hides both the second button and the
            // photo description.
            tvButtonSecond.setVisibility(View.VISIBLE);
            tvPhotoDesc.setVisibility(View.GONE);
        } else if (dialogTitle.contains("识别成功")) {
            tvButtonSecond.setVisibility(View.GONE);
            tvPhotoDesc.setVisibility(View.VISIBLE);
        } else {
            tvButtonSecond.setVisibility(View.GONE);
            tvPhotoDesc.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() must be non-null here or requireNonNull throws; the window only exists once
        // the dialog is created, which is why sizing happens in onStart.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setWindowAnimations(R.style.CenterDialog);
        // 设置背景
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // 设置宽度
        lp.width = (int) getResources().getDimension(R.dimen.dimen_235);
        // The dimension is cast to int, truncating any fractional pixel, and the attributes must
        // be written back for the new gravity and width to apply.
        window.setAttributes(lp);
    }

    /**
     * setCompoundDrawables draws nothing useful without bounds, so the icon is given its minimum
     * width and height first and placed at the left of the text.
     */
    public void setTextViewLeftIcon(TextView textView, int iconId) {
        Resources res = getResources();
        Drawable drawableid = res.getDrawable(iconId);
        drawableid.setBounds(0, 0, drawableid.getMinimumWidth(), drawableid.getMinimumHeight());
        textView.setCompoundDrawables(drawableid, null, null, null);
    }
}
