/*
 * Stand-in for GSYVideoPlayer's render settings (the player decodes video in native code). The
 * render type is always the texture one, GSY's default.
 */
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {

    public static final int TEXTURE = 0;

    public static int getRenderType() {
        return TEXTURE;
    }
}
