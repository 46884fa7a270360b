package com.netease.nim.avchatkit.wangsu.tiange.encoder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.util.Log;

import com.netease.nim.avchatkit.wangsu.MagicModule;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Records the microphone (44.1 kHz mono, 16 bit) on its own thread and encodes it to AAC-LC. Each
 * encoded frame goes to AudioClient.OnAACData; the first one is the codec config. Paused, nothing
 * is sent; muted, silence is encoded instead of the microphone.
 */
public class AudioAACEncoder {
    private static final String TAG = "AudioAACEncoder";
    private static final int SAMPLE_RATE = 44100;
    private static final int BIT_RATE = 64000;

    public interface AudioClient {
        void OnAACData(byte[] chDataAac, int nLen);

        void OnAudioStatus(int errorCode);
    }

    private final AudioClient mClient;
    private volatile boolean isRunning = false;
    private volatile boolean isPause = false;
    private volatile boolean isMute = false;
    private volatile Thread mThread;

    public AudioAACEncoder(AudioClient client) {
        mClient = client;
    }

    /**
     * Starts recording unless it is already running.
     */
    public void start() {
        if (isRunning) {
            return;
        }
        isRunning = true;
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                record();
            }
        }, TAG);
        mThread.start();
    }

    public void stop() {
        isRunning = false;
        mThread = null;
    }

    public void Pause() {
        isPause = true;
    }

    public void Resume() {
        isPause = false;
    }

    public void toggleMute() {
        isMute = !isMute;
    }

    public boolean isMute() {
        return isMute;
    }

    private void record() {
        AudioRecord audioRecord = null;
        MediaCodec codec = null;
        try {
            int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            int bufferSize = Math.max(minSize, 4096);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, SAMPLE_RATE, 1);
            format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            format.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);
            format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, bufferSize);
            codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
            audioRecord.startRecording();
        } catch (Exception e) {
            Log.e(TAG, "audio open failed: " + e.getMessage());
            release(audioRecord, codec);
            isRunning = false;
            mClient.OnAudioStatus(MagicModule.AVSTATUS_AUDIO_OPEN_FAIL);
            return;
        }
        byte[] pcm = new byte[2048];
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        try {
            // A thread that stop() let go ends here, even when start() has set isRunning again.
            while (isRunning && mThread == Thread.currentThread()) {
                int inIndex = codec.dequeueInputBuffer(10000);
                if (inIndex >= 0) {
                    ByteBuffer in = codec.getInputBuffer(inIndex);
                    in.clear();
                    // The microphone is read even while paused, so its buffer does not overflow;
                    // paused, the codec buffer goes back empty.
                    int read = audioRecord.read(pcm, 0, Math.min(pcm.length, in.remaining()));
                    if (read > 0 && !isPause) {
                        if (isMute) {
                            Arrays.fill(pcm, 0, read, (byte) 0);
                        }
                        in.put(pcm, 0, read);
                    } else {
                        read = 0;
                    }
                    codec.queueInputBuffer(inIndex, 0, read, System.nanoTime() / 1000, 0);
                }
                int outIndex = codec.dequeueOutputBuffer(info, 0);
                while (outIndex >= 0) {
                    ByteBuffer out = codec.getOutputBuffer(outIndex);
                    byte[] aac = new byte[info.size];
                    out.position(info.offset);
                    out.get(aac, 0, info.size);
                    codec.releaseOutputBuffer(outIndex, false);
                    if (info.size > 0) {
                        mClient.OnAACData(aac, info.size);
                    }
                    outIndex = codec.dequeueOutputBuffer(info, 0);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "audio encode failed: " + e.getMessage());
            // Lets a later start() open the microphone again.
            if (mThread == Thread.currentThread()) {
                isRunning = false;
            }
        }
        release(audioRecord, codec);
    }

    private static void release(AudioRecord audioRecord, MediaCodec codec) {
        try {
            if (audioRecord != null) {
                audioRecord.release();
            }
            if (codec != null) {
                codec.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
