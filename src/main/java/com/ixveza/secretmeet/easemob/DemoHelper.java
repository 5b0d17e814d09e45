package com.ixveza.secretmeet.easemob;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easecallkit.EaseCallKit;
import com.hyphenate.easecallkit.base.EaseCallKitConfig;
import com.ixveza.secretmeet.easemob.db.DemoDBManager;
import com.ixveza.secretmeet.entiy.club.MemberData;

import java.util.List;
import java.util.Map;

/**
 * The app's hold on the IM SDK: initialises it with EaseUI, signs out, answers whether a user is
 * signed in, keeps the contacts (by user id without the "htho.user." prefix) and the chat settings.
 */
public class DemoHelper {
    private static DemoHelper instance = null;

    private DemoModel demoModel = null;

    private Map<String, MemberData> contactList;

    /**
     * Volatile because getCurrentUserName reads and fills it without the lock.
     */
    private volatile String username;

    private DemoHelper() {
    }

    public synchronized static DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    /**
     * EaseUI.init initialises EMClient with these options; outside the main process it does
     * nothing and neither is the rest set up.
     */
    public void init(Context context) {
        // Made before the process check, so getModel works in every process. The providers and the
        // listener are set up only in the main process.
        demoModel = new DemoModel(context);
        if (EaseUI.getInstance().init(context, initChatOptions())) {
            setEaseUIProviders();
            registerMessageListener();
            // The call kit starts the call screen from the app's context and keeps its settings.
            EaseCallKit.getInstance().init(context, new EaseCallKitConfig());
        }
    }

    private EMOptions initChatOptions() {
        EMOptions options = new EMOptions();
        // 不自动接受好友邀请
        options.setAcceptInvitationAlways(false);
        // 设置是否需要已读回执
        options.setRequireAck(true);
        // 设置是否需要已送达回执
        options.setRequireDeliveryAck(false);
        return options;
    }

    // The notifier follows the settings the user chose.
    private void setEaseUIProviders() {
        EaseUI.getInstance().setSettingsProvider(new EaseUI.EaseSettingsProvider() {
            @Override
            public boolean isMsgNotifyAllowed(EMMessage message) {
                return demoModel.getSettingMsgNotification();
            }

            @Override
            public boolean isMsgSoundAllowed(EMMessage message) {
                return demoModel.getSettingMsgSound();
            }

            @Override
            public boolean isMsgVibrateAllowed(EMMessage message) {
                return demoModel.getSettingMsgVibrate();
            }

            @Override
            public boolean isSpeakerOpened() {
                // The speaker is always on; it is not a user setting.
                return true;
            }
        });
    }

    // New messages are notified while no chat screen is in front.
    private void registerMessageListener() {
        EMClient.getInstance().chatManager().addMessageListener(new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                for (EMMessage message : messages) {
                    // Checked for each message, so every message is notified on its own.
                    if (!EaseUI.getInstance().hasForegroundActivies()) {
                        EaseUI.getInstance().getNotifier().notify(message);
                    }
                }
            }

        });
    }

    public DemoModel getModel() {
        return demoModel;
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    /**
     * Signs out of the IM SDK and forgets the signed-in user's contacts; callback may be null.
     */
    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        EMClient.getInstance().logout(unbindDeviceToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Reset on success and on error alike, so the local contacts are dropped even when
                // the sign-out fails.
                reset();
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String error) {
                reset();
                if (callback != null) {
                    callback.onError(code, error);
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                if (callback != null) {
                    callback.onProgress(progress, status);
                }
            }
        });
    }

    /**
     * closeDB also clears the DemoDBManager instance, so the next access opens the database named
     * after the current user.
     */
    private synchronized void reset() {
        contactList = null;
        DemoDBManager.getInstance().closeDB();
    }

    /**
     * The contacts belong to this user name; a new name drops the ones held for the last.
     */
    public synchronized void setCurrentUserName(String username) {
        this.username = username;
        demoModel.setCurrentUserName(username);
        // The open database is not switched here. It follows the new name only after reset has
        // closed it.
        contactList = null;
    }

    public String getCurrentUserName() {
        if (username == null) {
            // Falls back to the saved name. This stays null when no name was ever set.
            username = demoModel.getCurrentUserName();
        }
        return username;
    }

    /**
     * Loaded from the local store on first use.
     */
    public synchronized Map<String, MemberData> getContactList() {
        if (contactList == null) {
            // The live map is returned and shared. Callers that sort or iterate it should copy it
            // first.
            contactList = DemoDBManager.getInstance().getContactList();
        }
        return contactList;
    }

    public synchronized void saveContact(MemberData user) {
        // The map is updated first, then the store. A null user id throws here, because Hashtable
        // rejects null keys, and nothing is stored.
        getContactList().put(user.getUserId(), user);
        DemoDBManager.getInstance().saveContact(user);
    }

    public synchronized void deleteContact(String userId) {
        // A null id throws here, and nothing is deleted from the store.
        getContactList().remove(userId);
        DemoDBManager.getInstance().deleteContact(userId);
    }
}
