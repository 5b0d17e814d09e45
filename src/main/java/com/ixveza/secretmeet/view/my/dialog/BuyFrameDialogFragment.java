/*
 * Confirmation dialog that previews a frame item described by an AvatarFrameBean passed through
 * the arguments. onViewCreated fills in the name and price. It then shows either the avatar with
 * the frame drawn over it (type 1) or a chat-bubble preview built from the item's logo (any other
 * type). The confirm label and the preview avatar come from the three-argument factory; both
 * buttons report through DialogConfirmCallBack and then dismiss. onStart sizes and centres the
 * window, and onDestroyView pauses the frame animation.
 */
package com.ixveza.secretmeet.view.my.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.fragment.BaseDialogFragment;
import com.ixveza.secretmeet.entiy.my.AvatarFrameBean;
import com.ixveza.secretmeet.utils.AvatarFrameLoader;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.utils.LoadDian9TuUtil;

import java.util.Objects;

import org.libpag.PAGImageView;

public class BuyFrameDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_bag)
    ImageView ivBag;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.layout_avatar)
    FrameLayout layoutAvatar;
    @BindView(R.id.layout_chat)
    FrameLayout layoutChat;
    @BindView(R.id.pv_frame)
    PAGImageView pvFrame;

    AvatarFrameBean frameBean;
    private DialogConfirmCallBack dialogConfirmCallBack;


    /**
     * This factory stores no buttonName, so the confirm label is later set to null, which a
     * TextView shows as no text.
     */
    public static BuyFrameDialogFragment newInstance(AvatarFrameBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("frameBean", bean);
        BuyFrameDialogFragment frameDialogFragment = new BuyFrameDialogFragment();
        frameDialogFragment.setArguments(bundle);
        return frameDialogFragment;
    }

    public static BuyFrameDialogFragment newInstance(AvatarFrameBean bean, String buttonName, String avatar) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("frameBean", bean);
        bundle.putString("buttonName", buttonName);
        bundle.putString("avatar", avatar);
        BuyFrameDialogFragment frameDialogFragment = new BuyFrameDialogFragment();
        frameDialogFragment.setArguments(bundle);
        return frameDialogFragment;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dialogConfirmCallBack.onFirstClick();
                break;
            case R.id.tv_confirm:
                dialogConfirmCallBack.onConfirm();
                break;
        }
        dismiss();
    }

    public void setDialogConfirmCallBack(DialogConfirmCallBack dialogConfirmCallBack) {
        this.dialogConfirmCallBack = dialogConfirmCallBack;
    }

    public interface DialogConfirmCallBack {
        void onConfirm();

        void onFirstClick();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_bug_frame, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the method returns before reading frameBean, leaving the layout's
        // default contents.
        if (getArguments() == null) {
            return;
        }

        frameBean = (AvatarFrameBean) getArguments().getSerializable("frameBean");
        String avatar = getArguments().getString("avatar");
        String buttonName = getArguments().getString("buttonName");

        tvName.setText(frameBean.getName());
        // For example, if getIntMoney returns "100" and validDay is 30, the price reads "100/30天".
        tvPrice.setText(String.format("%s/%s天", CommonUtil.getIntMoney(frameBean.getDiamond()), frameBean.getValidDay()));
        if (frameBean.getType() == 1) {
            layoutAvatar.setVisibility(View.VISIBLE);
            layoutChat.setVisibility(View.GONE);
            GlideUtils.showImage(ivIcon, avatar);
            String avatarFrame = frameBean.getLogo();
            // The second argument marks the logo as a PAG animation when its URL contains "pag";
            // both the image view and the PAG view are handed to the loader.
            AvatarFrameLoader.load(avatarFrame,
                    frameBean.getLogo().contains("pag"),
                    ivBag,
                    pvFrame,
                    ivBag.getContext(), null);
        } else {
            layoutAvatar.setVisibility(View.GONE);
            layoutChat.setVisibility(View.VISIBLE);
            // Any non-avatar type hides the avatar preview and loads the logo into layoutChat
            // instead.
            LoadDian9TuUtil.loadDian9Tu(getContext(), layoutChat, frameBean.getLogo());
        }
        tvConfirm.setText(buttonName);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Window settings are applied in onStart because the dialog's window exists by then;
        // requireNonNull throws if the fragment has no dialog. The width is the dimen_256 resource
        // in pixels, truncated to int.
        Window dialogWindow = Objects.requireNonNull(getDialog()).getWindow();
        dialogWindow.setWindowAnimations(R.style.CenterDialog);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = (int) getResources().getDimension(R.dimen.dimen_256);
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the PAG frame animation when the view is torn down; the null check skips this if
        // the field is unset.
        if (pvFrame != null) {
            pvFrame.pause();
        }
    }
}
