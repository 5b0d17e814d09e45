/*
 * Stand-in for the Agora engine's constants (the engine is a native library): the values
 * VideoCallActivity reads.
 */
package io.agora.rtc;

public class Constants {

    public static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;
    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CONNECTION_CHANGED_BANNED_BY_SERVER = 3;
}
