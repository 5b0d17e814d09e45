/*
 * Stand-in for the Hyphenate IM SDK's EMGroupManager: the real SDK's core is a native library the
 * JVM cannot load, and groups live on Hyphenate's servers. Groups are made and joined by the app's
 * own backend, so every group id the app asks for is taken as a group it belongs to.
 */
package com.hyphenate.chat;

import com.hyphenate.EMGroupChangeListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMGroupManager {

    private final Map<String, EMGroup> groups = new HashMap<>();
    // No group events happen in-process, so listeners are only kept.
    private final List<EMGroupChangeListener> listeners = new CopyOnWriteArrayList<>();

    EMGroupManager() {
    }

    public synchronized EMGroup getGroup(String groupId) {
        if (groupId == null) {
            return null;
        }
        EMGroup group = groups.get(groupId);
        // The SDK gives null for an unknown group; here one is made.
        if (group == null) {
            group = new EMGroup();
            groups.put(groupId, group);
        }
        return group;
    }

    public void addGroupChangeListener(EMGroupChangeListener listener) {
        listeners.add(listener);
    }

    public void removeGroupChangeListener(EMGroupChangeListener listener) {
        listeners.remove(listener);
    }
}
