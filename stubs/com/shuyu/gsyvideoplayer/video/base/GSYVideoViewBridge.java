/*
 * Stand-in for GSYVideoPlayer's bridge from a player view to its manager (the player decodes
 * video in native code).
 */
package com.shuyu.gsyvideoplayer.video.base;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;

public interface GSYVideoViewBridge {

    IPlayerManager getPlayer();
}
