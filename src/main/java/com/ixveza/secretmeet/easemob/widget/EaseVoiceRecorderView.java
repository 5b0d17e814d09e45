/*
 * Records voice messages from touch events passed in from the press-to-speak button. Down starts
 * an AMR-NB recording into the app's files directory and shows the hint. Move updates the hint
 * from the finger's position. Up either discards the recording or stops it and reports the file.
 * The recorder, file and start time are shared across these steps, and the recorder is null
 * whenever nothing is recording. Any other action, such as a cancel, discards.
 */
package com.ixveza.secretmeet.easemob.widget;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

/**
 * Press-to-speak recording: held down it records an AMR file and shows a hint; released it hands
 * the file and its length in seconds to the callback. Released above the button cancels.
 */
public class EaseVoiceRecorderView extends RelativeLayout {

    private final TextView recordingHint;
    private MediaRecorder recorder;
    /**
     * Set at each start and kept after stop so ACTION_UP can pass its path. discardRecording
     * deletes the file but leaves this field set.
     */
    private File voiceFile;
    /**
     * Taken from elapsedRealtime, so changing the wall clock does not alter a recording's length.
     */
    private long startTime;

    public EaseVoiceRecorderView(Context context) {
        this(context, null);
    }

    public EaseVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recordingHint = new TextView(context);
        recordingHint.setGravity(Gravity.CENTER);
        recordingHint.setPadding(24, 24, 24, 24);
        recordingHint.setTextColor(Color.WHITE);
        recordingHint.setBackgroundColor(Color.parseColor("#99000000"));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(recordingHint, params);
        setVisibility(View.INVISIBLE);
    }

    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, EaseVoiceRecorderCallback recorderCallback) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                try {
                    startRecording();
                } catch (Exception e) {
                    e.printStackTrace();
                    v.setPressed(false);
                    // Releases a recorder that was created but failed to prepare or start, and
                    // deletes any partial file.
                    discardRecording();
                    Toast.makeText(getContext(), "录音失败，请检查麦克风权限", Toast.LENGTH_SHORT).show();
                }
                // Returns true even after a failure, so the button still gets the move and up
                // events. Up then discards, because the recorder is null.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Above the button means the finger is on its way to cancel.
                recordingHint.setText(event.getY() < 0 ? "松开手指，取消发送" : "手指上滑，取消发送");
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                // getY is relative to the touched view's top, so a negative value means the finger
                // was released above the button.
                if (event.getY() < 0 || recorder == null) {
                    discardRecording();
                    return true;
                }
                int length = stopRecording();
                // For example, holding for 1.9 s gives 1 and the file is sent, while 0.8 s gives 0
                // and the file is deleted with a toast.
                if (length > 0) {
                    if (recorderCallback != null) {
                        recorderCallback.onVoiceRecordComplete(voiceFile.getAbsolutePath(), length);
                    }
                } else {
                    voiceFile.delete();
                    Toast.makeText(getContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
                }
                return true;
            default:
                // Covers ACTION_CANCEL and other actions. Returning false leaves them to other
                // handlers.
                discardRecording();
                return false;
        }
    }

    private void startRecording() throws Exception {
        File dir = new File(getContext().getFilesDir(), "voice");
        // The mkdirs result is not checked. If the directory is missing, prepare throws and
        // ACTION_DOWN's handler takes over.
        dir.mkdirs();
        // The name comes from the current milliseconds, so each recording gets its own file unless
        // two start in the same millisecond.
        voiceFile = new File(dir, "voice" + System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        // MediaRecorder requires this order: source, output format, encoder and file, then prepare
        // and start. Reordering makes a call throw IllegalStateException.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(voiceFile.getAbsolutePath());
        recorder.prepare();
        recorder.start();
        // The start time is taken after start succeeds, so setup time is not counted in the
        // length.
        startTime = SystemClock.elapsedRealtime();
        recordingHint.setText("手指上滑，取消发送");
        setVisibility(View.VISIBLE);
    }

    /**
     * Stops and returns the length in whole seconds; 0 when nothing usable was recorded.
     */
    private int stopRecording() {
        setVisibility(View.INVISIBLE);
        // Integer division truncates, so anything under one second gives 0 and counts as too
        // short.
        int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop throws when no audio was captured
            seconds = 0;
        }
        // Release runs whether or not stop succeeded, and the field is cleared so ACTION_UP and
        // discardRecording see no active recording.
        recorder.release();
        recorder = null;
        return seconds;
    }

    private void discardRecording() {
        setVisibility(View.INVISIBLE);
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // nothing was captured
            }
            recorder.release();
            recorder = null;
        }
        // Also deletes the file left from an earlier recording when a start failed before a new
        // file was chosen, since the field still points to it.
        if (voiceFile != null) {
            voiceFile.delete();
        }
    }

    public interface EaseVoiceRecorderCallback {
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }
}
