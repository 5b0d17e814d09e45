/*
 * Stand-in for the Hyphenate IM SDK's EMPushConfigs: the real SDK's core is a native library the
 * JVM cannot load, and push settings live on Hyphenate's servers. One user's settings, in memory.
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMPushConfigs {

    boolean noDisturbOn;
    final List<String> noPushGroups = new ArrayList<>();

    EMPushConfigs() {
    }

    public boolean isNoDisturbOn() {
        return noDisturbOn;
    }
}
