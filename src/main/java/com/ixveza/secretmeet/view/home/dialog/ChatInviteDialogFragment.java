/*
 * Shows another user's profile as an invitation card: avatar, IP location, nickname with a
 * charm-level icon, signature and a row of album photos, plus a button that runs the optional
 * confirm callback and dismisses. newInstance stores the UserInfo in the arguments, onViewCreated
 * reads it back and fills the views, and onStart sizes and centers the window. The literal text
 * "null" is treated as a missing value for the IP, signature and album.
 */
package com.ixveza.secretmeet.view.home.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.fragment.BaseDialogFragment;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.widget.RoundImageView;

import java.util.Objects;

public class ChatInviteDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_chat_invite_avatar)
    RoundImageView tvChatInviteAvatar;
    @BindView(R.id.tv_chat_invite_ip)
    TextView tvChatInviteIp;
    @BindView(R.id.tv_chat_invite_name)
    TextView tvChatInviteName;
    @BindView(R.id.layout_chat_invite_photo)
    LinearLayout layoutChatInvitePhoto;
    @BindView(R.id.tv_chat_invite_sign)
    TextView tvChatInviteSign;

    private DialogConfirmCallBack dialogConfirmCallBack;

    @OnClick(R.id.iv_chat_invite_button)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_chat_invite_button:
                if (null != dialogConfirmCallBack) {
                    dialogConfirmCallBack.onConfirm();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * The "userInfo" key must match the one read in onViewCreated.
     */
    public static ChatInviteDialogFragment newInstance(UserInfo userInfo) {
        Bundle mBundle = new Bundle();
        ChatInviteDialogFragment mDialog = new ChatInviteDialogFragment();
        mBundle.putSerializable("userInfo", userInfo);
        mDialog.setArguments(mBundle);
        return mDialog;
    }

    public void setDialogConfirmCallBack(DialogConfirmCallBack dialogConfirmCallBack) {
        this.dialogConfirmCallBack = dialogConfirmCallBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_chat_invite, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        UserInfo userInfo = (UserInfo) getArguments().getSerializable("userInfo");
        GlideUtils.showImage(tvChatInviteAvatar, userInfo.getAvatar());
        // A literal "null" string gives the fixed "保密" label; any other value is inserted after
        // the "IP属地：" prefix.
        tvChatInviteIp.setText(Objects.equals("null", userInfo.getIpAddress()) ? "IP属地：保密" : String.format("IP属地：%s", userInfo.getIpAddress()));
        tvChatInviteName.setText(userInfo.getNickname());
        // The charm-level icon goes on the right end of the name; the zeros leave the other three
        // sides without a drawable.
        tvChatInviteName.setCompoundDrawablesWithIntrinsicBounds(0, 0, CommonUtil.getCharmListResource(null, userInfo.getCharmLevel()), 0);
        // Both a null reference and the text "null" fall back to the placeholder signature.
        tvChatInviteSign.setText(userInfo.getSign() == null || Objects.equals("null", userInfo.getSign()) ? "个性签名正在路上飞奔…" : userInfo.getSign());

        // The album is a comma-separated list, so "a.jpg,b.jpg" becomes two image views; existing
        // children are removed first, while an absent album leaves the container as inflated.
        if (null != userInfo.getPhotoAlbum() && !"null".equals(userInfo.getPhotoAlbum())) {
            layoutChatInvitePhoto.removeAllViews();
            String[] dynamicImgs = userInfo.getPhotoAlbum().split(",");
            for (String img : dynamicImgs) {
                // Inflated against the container with attachToRoot false so the item picks up
                // LinearLayout parameters before addView adds it.
                ImageView imageView = (ImageView) LayoutInflater.from(getActivity()).inflate(R.layout.item_chat_invite_photo, layoutChatInvitePhoto, false);
                GlideUtils.showImage(imageView, img);
                layoutChatInvitePhoto.addView(imageView);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setWindowAnimations(R.style.CenterDialog);
        // 设置背景
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // 设置宽度
        lp.width = (int) getResources().getDimension(R.dimen.dimen_280);
        window.setAttributes(lp);
    }

    public interface DialogConfirmCallBack {
        void onConfirm();
    }
}
