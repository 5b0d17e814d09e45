/*
 * Shows a centered confirmation dialog with a message, a cancel button and a confirm button whose
 * label the caller supplies. newInstance packs the values into the argument bundle, onViewCreated
 * reads them back into the bound views, and onStart places and sizes the window. Either button
 * dismisses the dialog and then reports the choice through the callback set with
 * setDialogConfirmCallBack, if one is set.
 */
package com.ixveza.secretmeet.view.home.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.fragment.BaseOutNoClickDialogFragment;

import java.util.Objects;

public class ConfirmDialogFragment extends BaseOutNoClickDialogFragment {

    @BindView(R.id.tv_dialog_content)
    TextView tvDialogContent;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private String dialogContent;
    private String confirmName;
    /**
     * Held only in this field, not in the arguments, so it is set with setDialogConfirmCallBack
     * after newInstance; while it is null, both buttons just dismiss.
     */
    private DialogConfirmCallBack dialogConfirmCallBack;
    private int confirmBgResource;

    /**
     * The keys written here must match the ones read in onViewCreated, or the views keep their
     * layout text and the resource reads as 0.
     */
    public static ConfirmDialogFragment newInstance(String dialogContent,String confirmName,int confirmBgResource) {
        Bundle args = new Bundle();
        args.putString("dialogContent",dialogContent);
        args.putString("confirmName",confirmName);
        args.putInt("confirmBgResource",confirmBgResource);
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_club_center_show, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the bound views keep whatever text the layout gives them.
        if(getArguments()==null){
            return;
        }
        dialogContent = getArguments().getString("dialogContent");
        confirmName = getArguments().getString("confirmName");
        // Falls back to 0 when the key is absent.
        confirmBgResource = getArguments().getInt("confirmBgResource",0);
        tvDialogContent.setText(dialogContent);
        tvConfirm.setText(confirmName);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because the dialog window exists by then; requireNonNull throws if there
        // is no dialog.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        // 动画
        window.setWindowAnimations(R.style.CenterDialog);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // getDimension returns pixels for the current screen density, and the cast drops the
        // fraction, e.g. 620.5 becomes 620.
        layoutParams.width = (int) getResources().getDimension(R.dimen.dimen_248);
        window.setAttributes(layoutParams);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        // In both cases dismiss comes before the callback, so the callback runs with the dialog
        // already closing.
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                if(dialogConfirmCallBack!=null){
                    dialogConfirmCallBack.onCancel();
                }
                break;
            case R.id.tv_confirm:
                dismiss();
                if(dialogConfirmCallBack!=null){
                    dialogConfirmCallBack.onConfirm();
                }
                break;
        }
    }

    public void setDialogConfirmCallBack(DialogConfirmCallBack dialogConfirmCallBack){
        this.dialogConfirmCallBack = dialogConfirmCallBack;
    }

    public interface DialogConfirmCallBack{
        void onCancel();
        void onConfirm();
    }

}
