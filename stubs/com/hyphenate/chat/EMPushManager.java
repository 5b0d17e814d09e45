/*
 * Stand-in for the Hyphenate IM SDK's EMPushManager: the real SDK's core is a native library the
 * JVM cannot load, and push settings live on Hyphenate's servers. Each user's settings are kept in
 * memory; nothing is pushed.
 */
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMPushManager {

    private final Map<String, EMPushConfigs> configs = new HashMap<>();

    EMPushManager() {
    }

    public synchronized EMPushConfigs getPushConfigs() {
        String user = EMClient.getInstance().getCurrentUser();
        EMPushConfigs pushConfigs = configs.get(user);
        if (pushConfigs == null) {
            pushConfigs = new EMPushConfigs();
            configs.put(user, pushConfigs);
        }
        return pushConfigs;
    }

    /**
     * Returns the in-memory settings without a network call; the real SDK fetches them from
     * Hyphenate's servers.
     */
    public EMPushConfigs getPushConfigsFromServer() throws HyphenateException {
        return getPushConfigs();
    }

    public synchronized void enableOfflinePush() throws HyphenateException {
        getPushConfigs().noDisturbOn = false;
    }

    // The hours are not kept: the app only ever silences the whole day (0 to 24).
    public synchronized void disableOfflinePush(int startHour, int endHour) throws HyphenateException {
        getPushConfigs().noDisturbOn = true;
    }

    // Nothing is pushed in-process, so the nickname shown in pushes is not kept.
    public void updatePushNickname(String nickname) {
    }

    public synchronized List<String> getNoPushGroups() {
        return new ArrayList<>(getPushConfigs().noPushGroups);
    }

    public synchronized void updatePushServiceForGroup(List<String> groupIds, boolean noPush) {
        List<String> noPushGroups = getPushConfigs().noPushGroups;
        noPushGroups.removeAll(groupIds);
        if (noPush) {
            noPushGroups.addAll(groupIds);
        }
    }
}
