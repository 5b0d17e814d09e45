/*
 * Stand-in for GSYVideoPlayer's manager (the player decodes video in native code). Plain: keeps
 * the one player view that is playing, to pause or reset it.
 */
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

public class GSYVideoManager implements GSYVideoViewBridge {

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    // Nothing is decoded or played, so muting has nothing to do.
    private final IPlayerManager mPlayer = needMute -> {
    };
    private StandardGSYVideoPlayer mListener;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** Makes player the one playing; a previous one goes back to its normal state. */
    public void setListener(StandardGSYVideoPlayer player) {
        if (mListener != null && mListener != player) {
            mListener.onCompletion();
        }
        mListener = player;
    }

    @Override
    public IPlayerManager getPlayer() {
        return mPlayer;
    }

    public static void onPause() {
        if (INSTANCE.mListener != null) {
            INSTANCE.mListener.onVideoPause();
        }
    }

    public static void releaseAllVideos() {
        if (INSTANCE.mListener != null) {
            INSTANCE.mListener.onCompletion();
            INSTANCE.mListener = null;
        }
    }
}
