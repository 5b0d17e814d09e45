/*
 * Probes microphone access by opening a 44.1 kHz stereo 16-bit AudioRecord, starting it and
 * checking whether it really entered the recording state. The recorder is released in both
 * outcomes.
 */
package com.ixveza.secretmeet.utils;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

public class CheckAudioPermission {
    // AudioRecord参数设置
    public static int sampleRateInHz = 44100;
    public static int channelConfig  = AudioFormat.CHANNEL_IN_STEREO;
    public static int audioFormat    = AudioFormat.ENCODING_PCM_16BIT;
    public static int audioSource    = MediaRecorder.AudioSource.MIC;
    /**
     * Overwritten by each isHasVoicePermission call with the minimum buffer size.
     */
    public static int bufferSizeInBytes = 0;

    public static boolean isHasVoicePermission(Context context) {
        bufferSizeInBytes = 0;
        bufferSizeInBytes = AudioRecord.getMinBufferSize(
                sampleRateInHz, channelConfig, audioFormat);
        // getMinBufferSize returns a negative error code when the device does not support these
        // parameters, and that is reported as no permission.
        if (bufferSizeInBytes <= 0) {
            return false;
        }
        AudioRecord audioRecord = new AudioRecord(audioSource, sampleRateInHz, channelConfig,
                audioFormat, bufferSizeInBytes);

        // 开启音频采集
        try{
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            // A failed start is only logged here; the state check below decides the result.
            e.printStackTrace();
        }
        // A recorder that did not reach the recording state is taken to lack permission.
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {// 未进入录音状态
            // 未授权
            audioRecord.release();
            return false;
        } else {
            audioRecord.stop();
            audioRecord.release();
        }
        return true;
    }
}
