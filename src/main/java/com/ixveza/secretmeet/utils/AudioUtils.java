package com.ixveza.secretmeet.utils;

import android.media.AudioManager;

/**
 * Audio routes for playback and calls: headset, earpiece or loudspeaker.
 */
public class AudioUtils {

    public static boolean isWiredHeadsetOn(AudioManager audioManager) {
        return audioManager.isWiredHeadsetOn();
    }

    public static boolean isBluetoothA2dpOn(AudioManager audioManager) {
        return audioManager.isBluetoothA2dpOn();
    }

    /** To the (Bluetooth) headset: loudspeaker off, normal mode. */
    public static void changeToHeadset(AudioManager audioManager) {
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(false);
    }

    /** To the earpiece: loudspeaker off, communication mode. */
    public static void changeToReceiver(AudioManager audioManager) {
        // Communication mode with the loudspeaker off sends sound to the earpiece rather than the
        // media output.
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setSpeakerphoneOn(false);
    }

    /**
     * Normal mode with the loudspeaker on; the other routes turn it off.
     */
    public static void changeToSpeaker(AudioManager audioManager) {
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true);
    }

    /** Back to the system's default route. */
    public static void dispose(AudioManager audioManager) {
        // Same settings as changeToHeadset; it also resets the communication mode that
        // changeToReceiver leaves behind.
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(false);
    }
}
