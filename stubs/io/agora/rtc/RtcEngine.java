/*
 * Stand-in for the Agora RTC engine: its core is a native library that streams media through
 * Agora's servers. Plain: no media; joins, leaves and snapshots are reported to the app's handler.
 */
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

public class RtcEngine {

    private final IRtcEngineEventHandler mHandler;
    // Callbacks are posted to the main thread, after the call that causes them returns.
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private String mChannel;

    private RtcEngine(IRtcEngineEventHandler handler) {
        mHandler = handler;
    }

    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        return new RtcEngine(handler);
    }

    // Nothing native to release.
    public static void destroy() {
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public void setChannelProfile(int profile) {
    }

    public void setClientRole(int role) {
    }

    public void enableVideo() {
    }

    public void disableVideo() {
    }

    public void enableLocalVideo(boolean enabled) {
    }

    // No media is sent, so muting only has to be accepted.
    public void muteLocalAudioStream(boolean muted) {
    }

    public void muteLocalVideoStream(boolean muted) {
    }

    public void setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
    }

    public void setBeautyEffectOptions(boolean enabled, BeautyOptions options) {
    }

    public void setupLocalVideo(VideoCanvas canvas) {
    }

    public void setupRemoteVideo(VideoCanvas canvas) {
    }

    public void switchCamera() {
    }

    public void joinChannel(String token, String channelName, String optionalInfo, int uid) {
        mChannel = channelName;
        // Joins always succeed here; the real engine can fail and report through onError.
        mMainHandler.post(() -> mHandler.onJoinChannelSuccess(channelName, uid, 0));
    }

    public void leaveChannel() {
        if (mChannel == null) {
            return;
        }
        mChannel = null;
        mMainHandler.post(() -> mHandler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats()));
    }

    // There is no video frame to capture, so the snapshot is reported as failed.
    public void takeSnapshot(String channel, int uid, String filePath) {
        mMainHandler.post(() -> mHandler.onSnapshotTaken(channel, uid, filePath, 0, 0, -1));
    }
}
