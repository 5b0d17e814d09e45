/*
 * Shows a centred notice dialog with a fixed title, a message and a single confirm button. Two
 * newInstance overloads store the title, a message (either a String or a CharSequence, under
 * separate keys), the confirm label and a background resource id. onViewCreated reads these back
 * into fields and into the views that Butter Knife binds, and onStart sizes and centres the
 * window. A confirm tap dismisses the dialog and then calls the optional CommonDialogCallBack.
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

public class CommonSampleDialogFragment extends BaseDialogFragment {

    private static final String DIALOG_TITLE = "dialog_title";

    private static final String DIALOG_CONTENT = "dialog_content";
    private static final String DIALOG_CHAR_CONTENT = "dialog_char_content";
    private static final String CONFIRM_NAME = "confirm_name";
    private static final String CONFIRM_BG_RESOURCE = "confirm_bg_resource";
    @BindView(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @BindView(R.id.tv_dialog_content)
    TextView tvDialogContent;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Both factories write the same literal title, so callers cannot choose it through
     * newInstance.
     */
    String dialogTitle;
    private String dialogContent;
    private CharSequence dialogCharContent;
    /**
     * This callback is optional; when it is null, a confirm tap only closes the dialog.
     */
    private CommonDialogCallBack commonDialogCallBack;
    private String confirmName;
    private int confirmBgResource;
    private Bundle mArguments;

    @OnClick(R.id.tv_confirm)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                dismiss();
                if (commonDialogCallBack != null)
                    commonDialogCallBack.onClickCallBack();
                break;
            default:
                break;
        }
    }

    public void setCommonDialogCallBack(CommonDialogCallBack commonDialogCallBack) {
        this.commonDialogCallBack = commonDialogCallBack;
    }

    public interface CommonDialogCallBack {
        void onClickCallBack();
    }

    /**
     * This String overload leaves the CharSequence key unset, so onViewCreated shows this text.
     */
    public static CommonSampleDialogFragment newInstance(String dialog_content, String confirm_name, int confirm_bg_resource) {
        Bundle args = new Bundle();
        CommonSampleDialogFragment fragment = new CommonSampleDialogFragment();
        args.putString(DIALOG_TITLE, "提示");
        args.putString(DIALOG_CONTENT, dialog_content);
        args.putString(CONFIRM_NAME, confirm_name);
        args.putInt(CONFIRM_BG_RESOURCE, confirm_bg_resource);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This overload lets callers pass a CharSequence instead of a String. The String content key
     * stays unset, and onViewCreated relies on that to pick this value.
     */
    public static CommonSampleDialogFragment newInstance(CharSequence char_content, String confirm_name, int confirm_bg_resource) {
        Bundle args = new Bundle();
        CommonSampleDialogFragment fragment = new CommonSampleDialogFragment();
        args.putString(DIALOG_TITLE, "提示");
        args.putCharSequence(DIALOG_CHAR_CONTENT, char_content);
        args.putString(CONFIRM_NAME, confirm_name);
        args.putInt(CONFIRM_BG_RESOURCE, confirm_bg_resource);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_club_center, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments nothing is read or shown, so every view keeps its layout text.
        mArguments = getArguments();
        if (mArguments != null) {
            dialogTitle = mArguments.getString(DIALOG_TITLE);
            confirmName = mArguments.getString(CONFIRM_NAME);
            confirmBgResource = mArguments.getInt(CONFIRM_BG_RESOURCE);
            dialogContent = mArguments.getString(DIALOG_CONTENT);
            dialogCharContent = mArguments.getCharSequence(DIALOG_CHAR_CONTENT);
            // The String message takes priority. For example, newInstance(chars, ...) never sets
            // DIALOG_CONTENT, so getString returns null and chars is shown. With neither key set,
            // the content view keeps its layout text.
            if (dialogContent != null) {
                tvDialogContent.setText(dialogContent);
            } else {
                if (dialogCharContent != null)
                    tvDialogContent.setText(dialogCharContent);
            }
            tvConfirm.setText(confirmName);
            tvDialogTitle.setText(dialogTitle);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Window settings are applied in onStart, when the dialog's window exists. requireNonNull
        // throws NullPointerException if there is no dialog.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setWindowAnimations(R.style.CenterDialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        // The dimension is read in pixels and truncated toward zero by the cast, the window is
        // centred, and its height is left unchanged.
        wl.width = (int) getResources().getDimension(R.dimen.dimen_248);
        window.setAttributes(wl);
    }
}
