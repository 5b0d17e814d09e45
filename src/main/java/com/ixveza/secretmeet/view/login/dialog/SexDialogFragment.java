/*
 * Lets the user pick one of two rows in a dialog, each showing an image loaded from a fixed URL
 * through GlideUtils. Tapping a row reports "1" or "2" to the optional DialogConfirmCallBack and
 * then dismisses the dialog.
 */
package com.ixveza.secretmeet.view.login.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.fragment.BaseDialogFragment;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.widget.RoundImageView;

public class SexDialogFragment extends BaseDialogFragment {


    @BindView(R.id.iv_login_boy)
    RoundImageView ivLoginBoy;

    @BindView(R.id.layout_login_boy)
    LinearLayout layoutLoginBoy;

    @BindView(R.id.iv_login_girl)
    RoundImageView ivLoginGirl;

    @BindView(R.id.layout_login_girl)
    LinearLayout layoutLoginGirl;

    @BindView(R.id.tv_login_boy)
    TextView tvLoginBoy;

    @BindView(R.id.tv_login_girl)
    TextView tvLoginGirl;

    /**
     * Null until setDialogConfirmCallBack; as a plain field it is not kept when the fragment is
     * recreated, and taps then only dismiss.
     */
    private DialogConfirmCallBack dialogConfirmCallBack;

    /**
     * Public no-argument constructor, which the fragment framework needs to recreate the dialog.
     */
    public SexDialogFragment() {

    }


    public void setDialogConfirmCallBack(DialogConfirmCallBack dialogConfirmCallBack) {
        this.dialogConfirmCallBack = dialogConfirmCallBack;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the container's layout params are not applied to the
        // root view.
        return inflater.inflate(R.layout.dialog_fragment_sex, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The bound views are used right after super.onViewCreated returns, so they must be bound
        // by then.
        GlideUtils.showImage(ivLoginBoy, "https://cdn.example/app/avatar/ch_icon_data_boy.png");
        GlideUtils.showImage(ivLoginGirl, "https://cdn.example/app/avatar/ch_icon_data_girl.png");


        layoutLoginBoy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so the receiver is notified while the dialog
                // is still attached.
                if (dialogConfirmCallBack != null) {
                    dialogConfirmCallBack.onDialogClickSuccess("1");
                }
                dismiss();
            }
        });


        // Same flow as the boy row, reporting "2" instead of "1".
        layoutLoginGirl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogConfirmCallBack != null) {
                    dialogConfirmCallBack.onDialogClickSuccess("2");
                }
                dismiss();
            }
        });


    }


    /**
     * index is "1" for the boy row and "2" for the girl row, passed as strings.
     */
    public interface DialogConfirmCallBack {
        void onDialogClickSuccess(String index);
    }
}
