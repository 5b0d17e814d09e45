/*
 * Stand-in for the Agora engine's video canvas (the engine is a native library). Plain: the
 * engine renders nothing into it.
 */
package io.agora.rtc.video;

import android.view.View;

public class VideoCanvas {

    public static final int RENDER_MODE_HIDDEN = 1;

    /**
     * Ignores its arguments, unlike Agora's, which keeps them.
     */
    public VideoCanvas(View view, int renderMode, int uid) {
    }
}
