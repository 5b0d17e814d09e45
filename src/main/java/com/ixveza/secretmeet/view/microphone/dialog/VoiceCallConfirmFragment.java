/*
 * Shows a centred voice-call confirmation with the caller's avatar and, for some users, a
 * per-minute price. The avatar, price and user id come from the argument bundle that newInstance
 * fills. onViewCreated reads these and sets the button listeners, and onStart sizes and positions
 * the window. Accept closes the dialog and then tells an optional listener; refuse only closes it.
 */
package com.ixveza.secretmeet.view.microphone.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.BaseDialogFragment;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.GlideUtils;

import java.util.Objects;

public class VoiceCallConfirmFragment extends BaseDialogFragment {
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_voice_price)
    TextView tvVoicePrice;
    @BindView(R.id.tv_accept)
    TextView tvAccept;
    @BindView(R.id.tv_refuse)
    TextView tvRefuse;

    private HideSuccessListener hideSuccessListener;
    /**
     * Built from the userId argument in onViewCreated and not read anywhere else in this class.
     */
    private String easemobId;

    public void setHideSuccessListener(HideSuccessListener hideSuccessListener) {
        this.hideSuccessListener = hideSuccessListener;
    }


    public interface HideSuccessListener {
        void onConfirm();
    }

    /**
     * The values are placed in the argument Bundle rather than in fields, so onViewCreated reads
     * them from the fragment's arguments.
     */
    public static VoiceCallConfirmFragment newInstance(String avatar, String price, String userId) {
        Bundle args = new Bundle();
        args.putString("avatar", avatar);
        args.putString("price", price);
        args.putString("userId", userId);
        VoiceCallConfirmFragment fragment = new VoiceCallConfirmFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_voice_call_confirm, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments, the layout is left as inflated and no click listeners are set, so
        // accept and refuse do nothing.
        if (getArguments() == null) {
            return;
        }
        String avatar = getArguments().getString("avatar");
        String price = getArguments().getString("price");
        String userId = getArguments().getString("userId");
        easemobId = "htho.user." + userId;
        // The price text and both listeners depend on avatar being non-null; a null avatar leaves
        // the buttons without any handler.
        if (avatar != null) {
            GlideUtils.showImage(ivAvatar, avatar);
            // The price line is filled only when the current user's getSex() returns 1; any other
            // value blanks it.
            if (MyApplication.getInstance().getUserData().getSex() == 1) {
                // Whatever CommonUtil.getIntMoney returns for the price string is put in front of
                // the fixed per-minute suffix.
                tvVoicePrice.setText(String.format("%s钻石/每分钟", CommonUtil.getIntMoney(price)));
            } else {
                tvVoicePrice.setText("");
            }
            tvAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is dismissed before the listener is called, so the callback runs
                    // with the dialog already closing.
                    dismiss();
                    if (hideSuccessListener != null) {
                        hideSuccessListener.onConfirm();
                    }
                }
            });
            tvRefuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // The window must exist by onStart; requireNonNull above throws if the fragment has no
        // dialog.
        window.setWindowAnimations(R.style.AnimFade);

        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.CENTER;
        // The width comes from a dimension resource and the gravity is centred; the height is left
        // as the window's own.
        windowParams.width = (int) getResources().getDimension(R.dimen.dimen_230);
        window.setAttributes(windowParams);
    }
}
