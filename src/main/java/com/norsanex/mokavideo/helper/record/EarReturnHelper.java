/*
 * Captures 16 kHz mono 16-bit PCM from the microphone and plays it straight back as ear monitoring
 * while a wired headset is plugged in. init must run first, because it sizes the buffers from the
 * platform minimums and fetches the AudioManager. startRecord builds a fresh recorder and player
 * and hands them to a worker thread that loops while the volatile flag is set. stopRecord clears
 * the flag and stops both devices.
 */
package com.norsanex.mokavideo.helper.record;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.util.Log;

/**
 * describtion:拍摄耳返
 */
public class EarReturnHelper implements IRecordVoice {

    // 耳机读取数据线程
    private Thread recordThread;
    // 耳机录入类
    private AudioRecord mInRec = null;
    // 耳机输出类
    private AudioTrack audioTrack;
    // 声明AudioManager 选择耳机 or 移动硬件区分音频源
    private AudioManager audioManager;
    // 耳机采样率即帧数
    private static final int AUDIO_SAMPLE_RATE = 16000;//(8-48k/s)
    // 是否传输状态
    private volatile boolean flag = true;
    // 最小录制缓冲区
    protected int mInBufSize;
    // 输出最小缓冲区
    private int mOutBufSize;
    // 输入缓冲数组
    private byte[] mInBytes;
    private static final String TAG = "EarReturnHelper";
    private boolean hasInit = false;

    @Override
    public void init(Context context) {
        // 获得录入最小缓冲区
        mInBufSize = AudioRecord.getMinBufferSize(AUDIO_SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // The input buffer is allocated once here and reused by every read in the worker thread,
        // so its length stays fixed at the minimum record buffer size.
        mInBytes = new byte[mInBufSize];
        // 获得输出最小缓冲区
        mOutBufSize = AudioTrack.getMinBufferSize(AUDIO_SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // 选择音频流
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        hasInit = true;
    }

    @Override
    public void startRecord() {
        // 构建读取声音对象 音源 音频帧率 声道 采样精度 缓冲区
        mInRec = new AudioRecord(MediaRecorder.AudioSource.MIC, AUDIO_SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, mInBufSize);
        // 构建声音输出对象 音源 音频帧率 声道 采样精度 缓冲区 输出流
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, AUDIO_SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, mOutBufSize, AudioTrack.MODE_STREAM);
        // Set back to true before the thread starts so a helper stopped earlier can be started
        // again; otherwise the new loop would exit at once.
        flag = true;
        recordThread = new Thread(new RecordSound());
        recordThread.start();
    }

    @Override
    public void stopRecord() {
        flag = false;
        if (mInRec != null) mInRec.stop();
        mInRec = null;
        if (audioTrack != null) audioTrack.stop();
        audioTrack = null;
    }

    /**
     * 读取麦克风数据，插入耳机时回放到耳机
     */
    class RecordSound implements Runnable {
        /**
         * Captured when startRecord constructs the runnable, so the thread keeps its own recorder
         * and track even after stopRecord nulls the fields.
         */
        private final AudioRecord rec = mInRec;
        private final AudioTrack track = audioTrack;

        @Override
        public void run() {

            Log.i(TAG, "........RecordSound run()......");
            rec.startRecording();
            track.play();
            while (flag) {
                // 读入数据
                int state = rec.read(mInBytes, 0, mInBufSize);
                Log.i(TAG, "........state......" + state);
                byte[] data = mInBytes.clone();
                // 传输数据
                if (audioManager.isWiredHeadsetOn()) {
                    // Playback happens only while isWiredHeadsetOn reports a headset; otherwise
                    // the data just read is dropped, but the loop keeps reading.
                    track.write(data, 0, data.length);
                }
            }
        }
    }

}
