/*
 * Stand-in for GSYVideoPlayer's media player interface (the player decodes video in native code).
 */
package com.shuyu.gsyvideoplayer.player;

public interface IPlayerManager {

    void setNeedMute(boolean needMute);
}
