/*
 * Switches media playback between loudspeaker and earpiece by following the proximity sensor, tied
 * to an activity's lifecycle. Construction stores the activity weakly, registers this object as a
 * lifecycle observer, gets the audio and power services and registers for proximity events. On
 * each sensor event, while the player is playing and no wired or A2DP headset is on, audio goes to
 * the speaker when nothing is near; otherwise playback restarts and goes to the earpiece. When the
 * activity is destroyed, reset disposes the audio state, unregisters the sensor and drops the
 * stored references.
 */
package com.ixveza.secretmeet.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.PowerManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.lang.ref.WeakReference;

public class AudioSensorBinder implements LifecycleObserver, SensorEventListener {
    private static final String TAG = "AudioSensorBinder";

    /**
     * Held weakly, so this binder does not keep a finished activity alive; getActivity returns
     * null once the reference is cleared or after reset.
     */
    private WeakReference<AppCompatActivity> mActivity;
    private AudioManager audioManager;
    private SensorManager sensorManager;
    private PowerManager mPowerManager;
    private Sensor sensor;
    private MediaPlayer mediaPlayer;
    int mConnectIndex;
    /**
     * 统一管理WakeLock
     */
    private PowerManager.WakeLock wakeLock;


    public AudioSensorBinder(AppCompatActivity activity, MediaPlayer mediaPlayer) {
        init(activity, mediaPlayer);
    }

    public void init(AppCompatActivity activity, MediaPlayer mediaPlayer) {
        mActivity = new WeakReference<>(activity);
        this.mediaPlayer = mediaPlayer;
        if (getActivity() != null) {
            getActivity().getLifecycle().addObserver(this);
        }
        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        mPowerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        registerProximitySensorListener();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        reset();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
    }

    /**
     * 注册距离感应器监听变化
     */
    private void registerProximitySensorListener() {
        if(getActivity() == null) return;
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        if(sensorManager == null){
            return;
        }
        // The default proximity sensor; onSensorChanged compares its readings with this sensor's
        // maximum range.
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        sensorManager.registerListener(this, sensor,
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    private AppCompatActivity getActivity() {
        if (mActivity != null) {
            return mActivity.get();
        } else {
            return null;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Routing is left alone after reset and whenever a wired or A2DP headset is on, because
        // these checks return before any switch.
        if (audioManager == null) {
            return;
        }
        if (AudioUtils.isWiredHeadsetOn(audioManager)) {
            return;
        }
        if (AudioUtils.isBluetoothA2dpOn(audioManager)) {
            return;
        }
       if (mediaPlayer == null) {
            return;
        }
        try {
            if(mediaPlayer.isPlaying()) {
                // A reading equal to the maximum range means nothing is near, such as a phone held
                // away from the ear, and any smaller value counts as near; with a range of 5, a
                // value of 5 picks the speaker and 0 picks the earpiece.
                if (event.values[0] == sensor.getMaximumRange()) {
                    changeToSpeaker();
                } else {
                    if (mediaPlayer != null) {
                        try {
                            // Choosing the earpiece also seeks to 0 and starts again, so the clip
                            // replays from its beginning.
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    changeToReceiver();
                    audioManager.setSpeakerphoneOn(false);
                }
            }
        } catch (IllegalStateException ese){
            ese.printStackTrace();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }


    /**
     * 说明: 判断蓝牙耳机是否连接着
     */
    public boolean isBlueToothHeadsetConnected() {
        // getProfileConnectionState returns 0 for disconnected, so connecting, connected and
        // disconnecting all give true; any exception, such as on a device with no Bluetooth
        // adapter, leaves the result false.
        boolean ret = false;
        try {
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            int a2dp = mBluetoothAdapter.getProfileConnectionState(BluetoothHeadset.HEADSET);
            ret = a2dp != 0;
        } catch (Exception e) {

        }
        return ret;
    }

    /**
     * 是否插入有线耳机
     */
    private boolean isHeadphonesPlugged() {
        if(audioManager == null){
            return false;
        }
        // From API 23 the device list is scanned for wired headphones or a wired headset; older
        // versions use isWiredHeadsetOn instead.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            AudioDeviceInfo[] audioDevices = audioManager.getDevices(AudioManager.GET_DEVICES_ALL);
            for (AudioDeviceInfo deviceInfo : audioDevices) {
                if (deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                        || deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET) {
                    return true;
                }
            }
            return false;
        } else {
            return audioManager.isWiredHeadsetOn();
        }
    }


    public void changeToSpeaker() {
        if (audioManager == null) {
            return;
        }
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true);
    }


    public void changeToHeadset() {
        if (audioManager == null) {
            return;
        }
        audioManager.setSpeakerphoneOn(false);
    }

    public void changeToReceiver() {
        if (audioManager == null) {
            return;
        }

        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);

        // Writes the voice-call stream's own current level back with flags 0, so the level stays
        // the same and no volume UI is shown.
        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
                audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL), 0);

        audioManager.setSpeakerphoneOn(false);
    }

    private void setScreenOff() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop the lock is created once and reused, and each acquire has a 60 second
            // timeout, so the screen-off hold ends on its own if it is never released.
            if (wakeLock == null) {
                wakeLock = mPowerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG);
            }
            wakeLock.acquire(60 * 1000L);
        }
    }

    private void setScreenOn() {
        if (wakeLock != null) {
            // With reference counting off, this single release frees the lock however many times
            // setScreenOff acquired it.
            wakeLock.setReferenceCounted(false);
            wakeLock.release();
        }
        wakeLock = null;
    }

    public void setVoiceMode() {
        if (audioManager == null) {
            return;
        }
        // Only corrects a speaker state that does not match the output: with A2DP or a wired
        // headset the speaker is switched off if it is on, and with no headset it is switched on
        // if it is off; a matching state is left untouched.
        if (AudioUtils.isBluetoothA2dpOn(audioManager)) {
            if (audioManager.isSpeakerphoneOn()) {
                AudioUtils.changeToHeadset(audioManager);
            }
            return;
        } else if (AudioUtils.isWiredHeadsetOn(audioManager)) {
            if (audioManager.isSpeakerphoneOn()) {
                AudioUtils.changeToReceiver(audioManager);
            }
            return;
        } else { //no headset
            if (!audioManager.isSpeakerphoneOn()) {
                AudioUtils.changeToSpeaker(audioManager);
            }
            return;
        }
    }

    /**
     * After reset audioManager is null and the sensor is unregistered, so later events and routing
     * calls do nothing until init runs again.
     */
    public void reset() {
        if (audioManager != null) {
            AudioUtils.dispose(audioManager);
        }
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        sensorManager = null;
        mediaPlayer = null;
        mActivity = null;
        audioManager = null;
        mPowerManager = null;
    }

}
