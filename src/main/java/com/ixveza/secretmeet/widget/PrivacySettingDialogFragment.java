/*
 * Bottom-sheet dialog with five switches: four privacy flags and a no-disturb push switch. The
 * four privacy flags go to the presenter and come back through the onSwitch…Back callbacks, which
 * write 1 or 0 into the cached user record. The push switch is driven directly through the
 * Hyphenate push manager. Push configs are read from the SDK's local copy first and fetched from
 * the server on a worker thread when that copy is absent, with results posted back through
 * runOnUiThread. mPushConfigs is shared between the UI thread and these workers, and the worker
 * callbacks check bound views for null because unbinding clears them.
 */
package com.ixveza.secretmeet.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMPushConfigs;
import com.hyphenate.exceptions.HyphenateException;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.BaseMvpDialogFragment;
import com.ixveza.secretmeet.easemob.DemoHelper;
import com.ixveza.secretmeet.easemob.DemoModel;
import com.ixveza.secretmeet.entiy.login.UserData;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.presenter.my.PrivacySettingContract;
import com.ixveza.secretmeet.presenter.my.PrivacySettingPresenter;

import java.util.Objects;

public class PrivacySettingDialogFragment extends BaseMvpDialogFragment<PrivacySettingContract.Presenter>
        implements PrivacySettingContract.View {

    @BindView(R.id.switch_hide_push_msg)
    SwitchButton switchHidePushMsg;

    @BindView(R.id.switch_hide_location)
    SwitchButton switchHideLocation;

    @BindView(R.id.switch_hide_online_status)
    SwitchButton switchHideOnlineStatus;

    @BindView(R.id.switch_hide_identity)
    SwitchButton switchHideIdentity;

    @BindView(R.id.switch_close_push)
    SwitchButton switchClosePush;

    @BindView(R.id.layout_close_push)
    RelativeLayout layout_close_push;

    /**
     * Shared with the worker threads; null until loaded, and while it is null a row click
     * refetches instead of toggling.
     */
    private EMPushConfigs mPushConfigs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_privacy_setting, null);
    }

    @Override
    protected PrivacySettingContract.Presenter getPresenter() {
        return new PrivacySettingPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read once here to seed every switch; later changes are saved through the callbacks
        // below, not re-read here.
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        // When getSex() returns 2, the identity and online-status rows are hidden by hiding each
        // switch's parent view.
        if (userInfo.getSex() == 2) {
            ((View) switchHideIdentity.getParent()).setVisibility(View.GONE);
            ((View) switchHideOnlineStatus.getParent()).setVisibility(View.GONE);
        }
        // With getVip() below 12 the online-status switch still shows its saved state but can't be
        // toggled.
        if (userInfo.getVip() < 12) {
            switchHideOnlineStatus.setEnabled(false);
        }
        DemoModel settingsModel = DemoHelper.getInstance().getModel();

        // Local copy held by the SDK; a null result starts a server fetch that sets the switch
        // when it returns.
        mPushConfigs = EMClient.getInstance().pushManager().getPushConfigs();
        if (mPushConfigs == null) {
            getPushConfigs();
        } else {
            // Checked means no-disturb is on, so offline push is off.
            switchClosePush.setChecked(mPushConfigs.isNoDisturbOn());
        }
        // The switch itself takes no touches, so the row click below is the only way to change it,
        // and that click waits for the SDK call before flipping it.
        switchClosePush.setEnabled(false);
        layout_close_push.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPushConfigs == null) {
                    getPushConfigs();
                } else {
                    // The row is disabled during the call so repeated taps can't start overlapping
                    // threads; the success and failure paths both re-enable it.
                    layout_close_push.setEnabled(false);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The fragment may have been dismissed and its views unbound
                                // before this thread runs.
                                if (switchClosePush == null) {
                                    return;
                                }
                                // isChecked is the current state, so the opposite action is taken:
                                // checked (no-disturb on) re-enables push, and unchecked turns it
                                // off.
                                if (switchClosePush.isChecked()) {
                                    //打开消息推送
                                    settingsModel.setSettingMsgNotification(true);
                                    EMClient.getInstance().pushManager().enableOfflinePush();
                                } else {
                                    //关闭消息推送
                                    settingsModel.setSettingMsgNotification(false);
                                    // Turns offline push off with a 0 to 24 hour window passed to
                                    // the SDK.
                                    EMClient.getInstance().pushManager().disableOfflinePush(0,24);
                                }
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Flips only after the SDK call returned without an
                                        // exception, so the switch follows the applied state; on
                                        // failure it keeps its old value.
                                        switchClosePush.setChecked(!switchClosePush.isChecked());
                                        layout_close_push.setEnabled(true);
                                    }
                                });
                            } catch (HyphenateException e) {
                                e.printStackTrace();
                                // Failure leaves the switch unchanged and only re-enables the row,
                                // null-checked because the view may be unbound by now.
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (layout_close_push != null) {
                                            layout_close_push.setEnabled(true);
                                        }
                                        showToast("设置失败，请重试");
                                    }
                                });
                            }
                        }
                    }).start();
                }
            }
        });

        // Each switch gets its initial state before its listener is attached, so seeding here
        // never fires a presenter request.
        switchHideOnlineStatus.setChecked(userInfo.getIsHideOnline() == 1);
        switchHideOnlineStatus.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // The presenter answers through onSwitchHideOnlineBack, which stores the new flag.
                mPresenter.switchHideOnline(isChecked);
            }
        });

        // Same getVip() gate as the online-status switch.
        if(userInfo.getVip() < 12) {
            switchHideIdentity.setEnabled(false);
        }
        switchHideIdentity.setChecked(
                userInfo.getIsHideIdentity() == 1
        );
        switchHideIdentity.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                mPresenter.switchHideIdentity(isChecked);
            }
        });

        switchHideLocation.setChecked(
                userInfo.getIsHidePosition() == 1
        );
        switchHideLocation.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                mPresenter.switchHidePosition(isChecked);
            }
        });

        switchHidePushMsg.setChecked(
                userInfo.getIsHidePush() == 1
        );
        switchHidePushMsg.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                mPresenter.switchHidePush(isChecked);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Full-width dialog anchored to the bottom of the screen
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Enter and exit animations come from the BottomDialog style.
        window.setWindowAnimations(R.style.BottomDialog);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(lp);
    }

    /**
     * Each callback does the same read-modify-write: fetch the full cached user data, set the flag
     * on its UserInfo as 1 for true and 0 for false, and store the whole object back with
     * setUserData.
     */
    @Override
    public void onSwitchHidePushBack(boolean isHidePush) {
        UserData userData = MyApplication.getInstance().getAllUserData();
        UserInfo userInfo = userData.getUserInfo();
        userInfo.setIsHidePush(isHidePush ? 1 : 0);
        MyApplication.getInstance().setUserData(userData);
    }

    @Override
    public void onSwitchHidePositionBack(boolean isHidePosition) {
        UserData userData = MyApplication.getInstance().getAllUserData();
        UserInfo userInfo = userData.getUserInfo();
        userInfo.setIsHidePosition(isHidePosition ? 1 : 0);
        MyApplication.getInstance().setUserData(userData);
    }

    @Override
    public void onSwitchHideOnlineBack(boolean isHideOnline) {
        UserData userData = MyApplication.getInstance().getAllUserData();
        UserInfo userInfo = userData.getUserInfo();
        userInfo.setIsHideOnline(isHideOnline ? 1 : 0);
        MyApplication.getInstance().setUserData(userData);
    }

    @Override
    public void onSwitchHideIdentityBack(boolean isHideIdentity) {
        UserData userData = MyApplication.getInstance().getAllUserData();
        UserInfo userInfo = userData.getUserInfo();
        userInfo.setIsHideIdentity(isHideIdentity ? 1 : 0);
        MyApplication.getInstance().setUserData(userData);
    }

    /**
     * Shows a progress indicator and fetches push configs on a worker thread; it runs at startup
     * when the local copy is missing and again on each row click until a fetch succeeds.
     */
    public void getPushConfigs() {
        showProgress("");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Blocking network call, hence the worker thread; the shared field is replaced
                    // before the UI post reads it.
                    mPushConfigs = EMClient.getInstance().pushManager().getPushConfigsFromServer();
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                            // If the views were unbound meanwhile, the dialog is closed and the
                            // switch update is skipped.
                            if(switchClosePush == null) {
                                dismiss();
                                return;
                            }
                            switchClosePush.setChecked(mPushConfigs.isNoDisturbOn());
                        }
                    });
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                            // mPushConfigs stays null, so the next row click tries the fetch
                            // again.
                            showToast("获取数据失败，请重试");
                        }
                    });
                }
            }
        }).start();
    }
}
