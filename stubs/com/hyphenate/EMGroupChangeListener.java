/*
 * Stand-in for the Hyphenate IM SDK's group change listener: the real SDK's core is a native
 * library the JVM cannot load. No group events happen in-process, so it is only registered.
 */
package com.hyphenate;

import java.util.List;

public interface EMGroupChangeListener {

    void onGroupDestroyed(String groupId, String groupName);

    void onUserRemoved(String groupId, String groupName);

    void onWhiteListAdded(String groupId, List<String> whitelist);

    void onWhiteListRemoved(String groupId, List<String> whitelist);

    void onAllMemberMuteStateChanged(String groupId, boolean isMuted);
}
