/*
 * Shows a centred dialog with a blurred preview loaded from a URL passed in at creation, and
 * forwards taps on its unlock and join-club buttons to a caller-supplied UnlockClick. newInstance
 * stores the URL in the fragment arguments, onViewCreated reads it back and picks a video-frame or
 * still-image blur, and onStart sets the window's animation, gravity and width.
 */
package com.ixveza.secretmeet.view.my.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.fragment.BaseDialogFragment;
import com.ixveza.secretmeet.utils.GlideUtils;

import java.util.Objects;

public class UnlockDialog extends BaseDialogFragment implements View.OnClickListener {
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;

    private UnlockClick unlockClick;

    public static UnlockDialog newInstance(String imageUrl) {
        Bundle bundle = new Bundle();
        UnlockDialog unlockDialog = new UnlockDialog();
        // The bundle is attached before the URL is put into it; the URL still reaches the dialog
        // because setArguments keeps this same Bundle object.
        unlockDialog.setArguments(bundle);
        bundle.putString("url", imageUrl);
        return unlockDialog;
    }

    public void setUnlockClick(UnlockClick unlockClick) {
        this.unlockClick = unlockClick;
    }

    @OnClick({R.id.tv_unlock, R.id.tv_enter_club})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_unlock:
                // setUnlockClick must be called before either button can be tapped, since
                // unlockClick is used here without a null check.
                unlockClick.onUnLockClickSuccess();
                break;
            case R.id.tv_enter_club:
                unlockClick.onJoinClickSuccess();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_my_unlock, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String url = getArguments().getString("url");

        if (url != null) {
            // Any URL containing "mp4" anywhere, such as ".../clip.mp4?x=1", goes through the
            // video-frame blur; every other non-null URL is blurred as a still image, and a null
            // URL leaves the view empty.
            if (url.contains("mp4")) {
                GlideUtils.showVideoToImageBlur(ivPhoto, url);
            } else {
                GlideUtils.showImageBlur(ivPhoto, url);
            }
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = Objects.requireNonNull(getDialog()).getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        window.setWindowAnimations(R.style.AnimFade);
        wlp.gravity = Gravity.CENTER;
        // The width comes from a fixed dimension resource rather than the screen size, and the
        // window is centred; this runs in onStart because the dialog window is available by then.
        wlp.width = getResources().getDimensionPixelOffset(R.dimen.dimen_280);
        window.setAttributes(wlp);
    }

    public interface UnlockClick {
        void onUnLockClickSuccess();

        void onJoinClickSuccess();
    }
}
