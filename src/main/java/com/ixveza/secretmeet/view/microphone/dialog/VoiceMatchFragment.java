/*
 * Shows an incoming voice-match or game invitation pinned to the top of the screen, which
 * dismisses itself after a countdown. onViewCreated reads the inviter's avatar, name, user id and
 * optional game JSON from the arguments, sets the title and buttons, and starts a one-second
 * countdown on a Handler. Accept and refuse send command messages to the inviter's id and close
 * the dialog. A VoiceMatchCancelEvent for the same id marks the invitation as cancelled and closes
 * it. onDestroy undoes the EventBus registration, the in-match flag and the pending countdown.
 */
package com.ixveza.secretmeet.view.microphone.dialog;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.BaseDialogFragment;
import com.ixveza.secretmeet.easemob.utils.MessageUtil;
import com.ixveza.secretmeet.entiy.VersionData;
import com.ixveza.secretmeet.entiy.club.GameBean;
import com.ixveza.secretmeet.event.VoiceMatchCancelEvent;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.DialogUtil;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.utils.PermissionUtils;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VoiceMatchFragment extends BaseDialogFragment {
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_voice_name)
    TextView tvVoiceName;
    @BindView(R.id.tv_accept)
    ImageView tvAccept;
    @BindView(R.id.tv_refuse)
    ImageView tvRefuse;
    /**
     * Set to true by onEvent; afterwards accept shows a toast instead of sending anything.
     */
    private boolean isCancel;

    private HideSuccessListener hideSuccessListener;
    private String easemobId;

    /**
     * Created with no Looper argument, so it posts to the looper of the thread that constructs the
     * fragment.
     */
    private Handler handler = new Handler();
    String gameJsonString;
    /**
     * Countdown length in seconds; the default of 8 can be replaced in onViewCreated.
     */
    private int time = 8;
    /**
     * Each run lowers time by one and reposts itself 1000 ms later; once time is 0 it dismisses
     * instead. With time 8, the runs at 0 to 7 s count down to 0 and the run at 8 s dismisses.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (time > 0) {
                time--;
                handler.postDelayed(this, 1000);
            } else {
                // Without an activity the runnable neither reposts nor dismisses, so the countdown
                // simply stops.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Clears any message still queued on the handler before dismissing.
                            handler.removeCallbacksAndMessages(null);
                            dismiss();
                        }
                    });

                }
            }
        }
    };

    public void setHideSuccessListener(HideSuccessListener hideSuccessListener) {
        this.hideSuccessListener = hideSuccessListener;
    }


    public interface HideSuccessListener {
        void onConfirm();
    }

    /**
     * gameModel is a JSON string that may be null, in which case the dialog shows the voice-match
     * text instead of a game name.
     */
    public static VoiceMatchFragment newInstance(String avatar, String name, String userId, String gameModel) {
        Bundle args = new Bundle();
        args.putString("avatar", avatar);
        args.putString("name", name);
        args.putString("userId", userId);
        args.putString("gameModel", gameModel);
        VoiceMatchFragment fragment = new VoiceMatchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_voice_match, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers before the arguments check, so cancel events are received even when there are
        // no arguments; onDestroy unregisters.
        EventBus.getDefault().register(this);
        if (getArguments() == null) {
            return;
        }

        VersionData versionData = MyApplication.getInstance().getVersionData();
        // A server wait time of 0 or missing version data keeps the default; otherwise two seconds
        // are subtracted, e.g. 10 gives 8. A value of 2 or less makes the first run dismiss at
        // once.
        if (versionData != null && versionData.getGirlVoiceMatchWaitTime() != 0) {
            time = versionData.getGirlVoiceMatchWaitTime() - 2;
        }

        String avatar = getArguments().getString("avatar");
        String name = getArguments().getString("name");
        String userId = getArguments().getString("userId");
        gameJsonString = getArguments().getString("gameModel");
        if (gameJsonString != null) {
            // Any failure, including a null result from Gson that makes getGameName throw, falls
            // back to the generic game text.
            try {
                Gson gson = new Gson();
                GameBean gameBean = gson.fromJson(gameJsonString, GameBean.class);
                tvVoiceName.setText(String.format("邀您加入游戏【%s】", gameBean.getGameName()));
            } catch (Exception e) {
                e.printStackTrace();
                tvVoiceName.setText("邀您加入游戏");
            }
        } else {
            tvVoiceName.setText("想要和你开启语音速配...");
        }
        // Kept in a field because onEvent compares it with the event's target id.
        easemobId = "htho.user." + userId;

        // A null avatar leaves both buttons without listeners, but the countdown below still
        // starts and closes the dialog.
        if (avatar != null) {
            GlideUtils.showImage(ivAvatar, avatar);
            tvName.setText(name);
            tvAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isCancel) {
                        // If microphone permission is already granted, accept is sent at once.
                        // Otherwise it is sent only if the asynchronous request is granted; a
                        // denial offers the app settings screen, from the activity kept here, as
                        // this dialog is dismissed by then.
                        FragmentActivity activity = getActivity();
                        if (new RxPermissions(activity).isGranted(Manifest.permission.RECORD_AUDIO)) {
                            MessageUtil.sendVoiceCmdMessage(easemobId, "voiceMatchAccept", gameJsonString);
                        } else {
                            new RxPermissions(activity).request(PermissionUtils.getVoiceCallRxPermissions())
                                    .subscribe(granted -> {
                                        if (!granted) {
                                            // 权限不足
                                            DialogUtil.showNormalDialog(activity, "授权录音权限", "语音通话功能需要授权麦克风权限，是否要去重新设置？", (dialog, which) -> {
                                                CommonUtil.getAppDetailSettingIntent(activity);
                                                dialog.dismiss();
                                            }).show();
                                        } else {
                                            MessageUtil.sendVoiceCmdMessage(easemobId, "voiceMatchAccept", gameJsonString);
                                        }
                                    });
                        }
                    } else {
                        showToast("对方已取消速配");
                    }

                    // Dismissal happens in every branch, including while a permission request is
                    // still pending.
                    dismiss();
                }
            });
            tvRefuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Refuse sends its command whether or not the invitation was already
                    // cancelled, and passes gameJsonString even when it is null.
                    MessageUtil.sendVoiceCmdMessage("htho.user." + userId, "voiceMatchRefuse", gameJsonString);
                    dismiss();
                }
            });
        }
        // A zero delay makes the first decrement happen on the handler's next pass.
        handler.postDelayed(runnable, 0);
    }

    @Subscribe
    public void onEvent(VoiceMatchCancelEvent event) {
        // 取消 弹窗
        if (easemobId != null && easemobId.equals(event.getTargetEasemobId())) {
            // 取消速配
            isCancel = true;
            dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume; it is reset to false only in onDestroy, not when the fragment
        // pauses.
        MyApplication.getInstance().setInMatchDialog(true);
    }

    @Override
    public void onDestroy() {
        // Unregistering is guarded so that it is skipped if the fragment is not registered.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        MyApplication.getInstance().setInMatchDialog(false);
        // Removes the queued countdown run so the runnable cannot dismiss a fragment that is
        // already destroyed.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = Objects.requireNonNull(getDialog()).getWindow();

        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.TopDialog);

        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.TOP;
        // Full display width in pixels, with TOP gravity, so the dialog spans the top edge of the
        // screen.
        windowParams.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(windowParams);

        // 窗口外的触摸事件交给下层窗口处理
        window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        // 接收窗口外的触摸通知
        window.setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);

        // Returning true consumes every touch that no child view handled, including the
        // outside-touch notices, so the dialog's own touch handling never receives them; the
        // buttons still get their clicks first.
        window.getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
    }
}
