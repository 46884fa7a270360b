package com.norsanex.mokavideo.utils;

import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * 录音: records the microphone to a file (AAC) from startRecord until stopRecord, then reports
 * the finished file through onRecordFinish.
 */
public class AudioRecordManager {

    private static final String TAG = "AudioRecordManager";

    private MediaRecorder mRecorder;
    private onRecordFinish mOnRecordFinish;
    private boolean isRecording;

    public void setOnRecordFinish(onRecordFinish onRecordFinish) {
        mOnRecordFinish = onRecordFinish;
    }

    /**
     * Starts a new recording into filePath; its folder is created when missing.
     */
    public void startRecord(String filePath) {
        File file = new File(filePath);
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // The setters must run in this order: source, format, encoder, then file. MediaRecorder
        // throws IllegalStateException if the encoder or the file is set before the format.
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mRecorder.setOutputFile(filePath);
        try {
            mRecorder.prepare();
            mRecorder.start();
            isRecording = true;
        } catch (IOException | RuntimeException e) {
            // On failure the recorder is released and set to null. A later stopRecord then returns
            // at once and no finish is reported.
            Log.e(TAG, "startRecord: " + e);
            mRecorder.release();
            mRecorder = null;
        }
    }

    /**
     * Stops and releases the recorder; the listener is told once the file is complete.
     */
    public void stopRecord() {
        if (mRecorder == null) {
            return;
        }
        // Only a recording that started and then stopped without an exception reports onFinish.
        boolean finished = isRecording;
        try {
            if (isRecording) {
                mRecorder.stop();
            }
        } catch (RuntimeException e) {
            // stop() throws when nothing was recorded yet; the file is then unusable.
            Log.e(TAG, "stopRecord: " + e);
            finished = false;
        }
        // release runs whether or not stop threw, so the microphone is always given back.
        mRecorder.release();
        mRecorder = null;
        isRecording = false;
        if (finished && mOnRecordFinish != null) {
            mOnRecordFinish.onFinish();
        }
    }

    public interface onRecordFinish {
        void onFinish();
    }
}
