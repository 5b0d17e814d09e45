/*
 * Shows a centered, fade-animated dialog that reports the free private chats and free summons
 * granted at registration, read from the app's version data. Pressing the button notifies the
 * optional HideSuccessListener and then dismisses the dialog.
 */
package com.ixveza.secretmeet.view.microphone;

import android.app.Dialog;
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
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.BaseDialogFragment;
import com.ixveza.secretmeet.entiy.VersionData;

import java.util.Objects;

public class FreeChatDialogFragment extends BaseDialogFragment {
    private HideSuccessListener hideSuccessListener;
    @BindView(R.id.tv_free_chat_count)
    TextView tvFreeChatCount;
    @BindView(R.id.tv_free_summon_count)
    TextView tvFreeSummonCount;

    public void setHideSuccessListener(HideSuccessListener hideSuccessListener) {
        this.hideSuccessListener = hideSuccessListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_free_chat,null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        VersionData versionData = MyApplication.getInstance().getVersionData();
        // When no version data is loaded, both text views keep the text from the layout.
        if(versionData!=null){
            // %s inserts the count as returned, so a count of 3 shows 3 followed by the label.
            tvFreeChatCount.setText(String.format("%s条免费私聊", versionData.getRegisterGivingTalkCardCount()));
            tvFreeSummonCount.setText(String.format("%s次免费召唤", versionData.getRegisterGivingChatOrderCardCount()));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setWindowAnimations(R.style.AnimFade);
        // A transparent window background replaces the default dialog background, so only the
        // layout's own drawing shows.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // The width is the dimen_315 resource converted to pixels and truncated to an int; the
        // height keeps whatever the window attributes already held.
        params.width = (int) getResources().getDimension(R.dimen.dimen_315);
        window.setAttributes(params);
    }

    @OnClick(R.id.button)
    public void onViewClicked(View view) {
        // The listener is called before dismiss, and only if one was set.
        if(hideSuccessListener!=null){
            hideSuccessListener.onHide();
        }
        dismiss();
    }

    public interface HideSuccessListener{
        void onHide();
    }
}
