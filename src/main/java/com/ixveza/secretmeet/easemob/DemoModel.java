package com.ixveza.secretmeet.easemob;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The chat settings and the signed-in user name, kept in the app's preferences. Message
 * notification, sound and vibration are on until turned off.
 */
public class DemoModel {
    private static final String KEY_CURRENT_USER_NAME = "current_username";
    private static final String KEY_MSG_NOTIFICATION = "setting_msg_notification";
    private static final String KEY_MSG_SOUND = "setting_msg_sound";
    private static final String KEY_MSG_VIBRATE = "setting_msg_vibrate";
    private static final String KEY_MSG_ROAMING = "setting_msg_roaming";
    private static final String KEY_SHOW_MSG_TYPING = "setting_show_msg_typing";

    private final SharedPreferences preferences;

    public DemoModel(Context context) {
        // The settings live in the "demo_model" preferences file, which only this app can read.
        preferences = context.getSharedPreferences("demo_model", Context.MODE_PRIVATE);
    }

    public void setCurrentUserName(String username) {
        // apply writes in the background, but later reads through these preferences see the new
        // value at once.
        preferences.edit().putString(KEY_CURRENT_USER_NAME, username).apply();
    }

    public String getCurrentUserName() {
        // Null until a user name has been saved.
        return preferences.getString(KEY_CURRENT_USER_NAME, null);
    }

    public void setSettingMsgNotification(boolean paramBoolean) {
        preferences.edit().putBoolean(KEY_MSG_NOTIFICATION, paramBoolean).apply();
    }

    public boolean getSettingMsgNotification() {
        // True when the key is unset, so a new install notifies, plays sound and vibrates.
        return preferences.getBoolean(KEY_MSG_NOTIFICATION, true);
    }

    public void setSettingMsgSound(boolean paramBoolean) {
        preferences.edit().putBoolean(KEY_MSG_SOUND, paramBoolean).apply();
    }

    public boolean getSettingMsgSound() {
        return preferences.getBoolean(KEY_MSG_SOUND, true);
    }

    public void setSettingMsgVibrate(boolean paramBoolean) {
        preferences.edit().putBoolean(KEY_MSG_VIBRATE, paramBoolean).apply();
    }

    public boolean getSettingMsgVibrate() {
        return preferences.getBoolean(KEY_MSG_VIBRATE, true);
    }

    /**
     * Whether chat history is fetched from the server first; off unless set.
     */
    public boolean isMsgRoaming() {
        // This class has no setter for it, so it reads false until the key is written.
        return preferences.getBoolean(KEY_MSG_ROAMING, false);
    }

    /**
     * Whether the other party's typing is shown; off unless set.
     */
    public boolean isShowMsgTyping() {
        return preferences.getBoolean(KEY_SHOW_MSG_TYPING, false);
    }
}
