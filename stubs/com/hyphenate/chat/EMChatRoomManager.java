/*
 * Stand-in for the Hyphenate IM SDK's EMChatRoomManager: the real SDK's core is a native library
 * the JVM cannot load, and chat rooms live on Hyphenate's servers. Nobody joins a room in-process.
 */
package com.hyphenate.chat;

public class EMChatRoomManager {

    EMChatRoomManager() {
    }

    public void leaveChatRoom(String roomId) {
    }
}
