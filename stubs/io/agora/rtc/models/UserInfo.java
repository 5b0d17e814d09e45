/*
 * Stand-in for the Agora engine's user info model (the engine is a native library); the app only
 * names it as a callback parameter type.
 */
package io.agora.rtc.models;

public class UserInfo {
}
