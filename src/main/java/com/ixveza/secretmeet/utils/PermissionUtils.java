package com.ixveza.secretmeet.utils;

import android.Manifest;

/**
 * The permission sets the screens ask for through RxPermissions.
 */
public class PermissionUtils {

    /** Picking or taking photos: storage and camera. */
    public static String[] getPhotoRxPermissions() {
        // A new array on each call, so callers may change it freely.
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
    }

    /** Recording video or a video call: storage, camera and microphone. */
    public static String[] getVideoRxPermissions() {
        // The photo set plus the microphone.
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    }

    /** Recording a voice clip: storage and microphone. */
    public static String[] getVoiceRxPermissions() {
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO};
    }

    /** A voice call: microphone. */
    public static String[] getVoiceCallRxPermissions() {
        // A voice call sends audio only, so no camera or storage.
        return new String[]{Manifest.permission.RECORD_AUDIO};
    }
}
