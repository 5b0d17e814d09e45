/*
 * Shows a confirm dialog for starting a voice or video call with another user, who is passed in
 * through newInstance as a serialized argument. onViewCreated decides which price rows and which
 * video option to show by reading the current user's data and that argument. onClick closes the
 * dialog and then reports the chosen call type to the listener set with setVoiceCallListener.
 * Click wiring comes from the @OnClick annotation, which the matching binding class carries out.
 */
package com.ixveza.secretmeet.view.club.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.BaseDialogFragment;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.utils.CommonUtil;

public class VoiceCallConfirmDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Must be set before a voice or video row is clicked, since onClick calls it directly.
     */
    private IVoiceCallListener callListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_fragment_voice_call_confirm, container, false);
        return inflate;
    }

    public static VoiceCallConfirmDialog newInstance(UserInfo userInfo) {

        Bundle args = new Bundle();
        // The key "userInfo" must match the one read back in onViewCreated.
        args.putSerializable("userInfo", userInfo);
        VoiceCallConfirmDialog fragment = new VoiceCallConfirmDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments the method returns early, so every row keeps the visibility set in the
        // layout.
        if (getArguments() == null) return;
        LinearLayout layout_voice_diamond = view.findViewById(R.id.layout_voice_diamond);
        TextView tv_voice_diamond = view.findViewById(R.id.tv_voice_diamond);
        LinearLayout layout_video_diamond = view.findViewById(R.id.layout_video_diamond);
        TextView tv_video_diamond = view.findViewById(R.id.tv_video_diamond);
        LinearLayout layout_video = view.findViewById(R.id.layout_video);
        // The current user's data here is compared with the other user's, which is read from the
        // arguments on the next line.
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        UserInfo user = (UserInfo) getArguments().getSerializable("userInfo");
        if (userInfo.getSex() == 1){// price rows are shown only when the current user's sex is 1
            layout_voice_diamond.setVisibility(View.VISIBLE);
            layout_video_diamond.setVisibility(View.VISIBLE);
            // Prices shown are the other user's, formatted by getIntMoney.
            tv_voice_diamond.setText(CommonUtil.getIntMoney(user.getVoicePrice()));
            tv_video_diamond.setText(CommonUtil.getIntMoney(user.getVideoPrice()));
            // In this branch the video row follows the other user's getIsAvdoi, while in the else
            // branch it follows the current user's; 1 shows the row and any other value hides it.
            if (user.getIsAvdoi() == 1){
                layout_video.setVisibility(View.VISIBLE);
            }else{
                layout_video.setVisibility(View.GONE);
            }
        }else{
            layout_voice_diamond.setVisibility(View.GONE);
            layout_video_diamond.setVisibility(View.GONE);
            if (userInfo.getIsAvdoi() == 1){
                layout_video.setVisibility(View.VISIBLE);
            }else{
                layout_video.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.layout_voice, R.id.tv_cancel, R.id.layout_video})
    @Override
    public void onClick(View view) {
        // Dismiss runs first for every click, so tv_cancel only closes the dialog, while the voice
        // and video layouts close it and then call the listener.
        dismiss();
        if (view.getId() == R.id.layout_voice){
            callListener.onVoiceCallActivity();
        }else if (view.getId() == R.id.layout_video){
            callListener.onVideoCallActivity();
        }
    }

    public void setVoiceCallListener(IVoiceCallListener listener){
        callListener = listener;
    }


    public interface IVoiceCallListener{

        void onVoiceCallActivity();

        void onVideoCallActivity();
    }
}
