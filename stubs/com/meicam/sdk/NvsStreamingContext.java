/* Stand-in for the Meishe (com.meicam.sdk) class of the same name (the SDK is not on any registry): the engine.
 * init hands back the one instance (getInstance gives it too, null before init and after close); the licence path
 * the app passes is only kept: the stand-in adds no licence and checks none. It renders, decodes and encodes nothing:
 * - capture: the device count and facing come from android.hardware.Camera; startCapturePreview/startRecording/
 *   stopRecording move the engine state and report through the capture callbacks; a recording writes a small
 *   placeholder file at the path given and reports its length every 100 ms while it runs;
 * - playback: playbackTimeline moves the timeline position with the clock, reports it every 100 ms and the end of
 *   the range (onPlaybackEOF); seekTimeline just sets the position; grabImageFromTimeline gives a black picture of
 *   the timeline size;
 * - compile: compileTimeline writes a small placeholder file at the output path and reports progress 10..100 over
 *   about a second, then onCompileFinished.
 * Files the stand-in writes are remembered with their length, so NvsAVFileInfo and clips report it later.
 * Every callback is delivered on the main Looper. Times are in microseconds. */
package com.meicam.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class NvsStreamingContext {

    public static final int STREAMING_ENGINE_STATE_STOPPED = 0;
    public static final int STREAMING_ENGINE_STATE_CAPTUREPREVIEW = 1;
    public static final int STREAMING_ENGINE_STATE_CAPTURERECORDING = 2;
    public static final int STREAMING_ENGINE_STATE_PLAYBACK = 3;
    public static final int STREAMING_ENGINE_STATE_COMPILE = 5;

    public static final int VIDEO_PREVIEW_SIZEMODE_LIVEWINDOW_SIZE = 1;

    public static final int VIDEO_CAPTURE_RESOLUTION_GRADE_HIGH = 2;

    private static final long TICK_MS = 100;
    private static final int COMPILE_STEPS = 10;

    public interface StreamingEngineCallback {
        void onStreamingEngineStateChanged(int state);

        void onFirstVideoFramePresented(NvsTimeline timeline);
    }

    public interface PlaybackCallback {
        void onPlaybackPreloadingCompletion(NvsTimeline timeline);

        void onPlaybackStopped(NvsTimeline timeline);

        void onPlaybackEOF(NvsTimeline timeline);
    }

    public interface PlaybackCallback2 {
        void onPlaybackTimelinePosition(NvsTimeline timeline, long position);
    }

    public interface CompileCallback {
        void onCompileProgress(NvsTimeline timeline, int progress);

        void onCompileFinished(NvsTimeline timeline);

        void onCompileFailed(NvsTimeline timeline);
    }

    public interface CaptureDeviceCallback {
        void onCaptureDeviceCapsReady(int captureDeviceIndex);

        void onCaptureDevicePreviewResolutionReady(int captureDeviceIndex);

        void onCaptureDevicePreviewStarted(int captureDeviceIndex);

        void onCaptureDeviceError(int captureDeviceIndex, int errorCode);

        void onCaptureDeviceStopped(int captureDeviceIndex);

        void onCaptureDeviceAutoFocusComplete(int captureDeviceIndex, boolean succeeded);

        void onCaptureRecordingFinished(int captureDeviceIndex);

        void onCaptureRecordingError(int captureDeviceIndex);
    }

    public interface CaptureRecordingDurationCallback {
        void onCaptureRecordingDuration(int captureDeviceIndex, long duration);
    }

    public static class CaptureDeviceCapability {
        public int maxZoom;
    }

    private static NvsStreamingContext instance;

    private final Context context;
    private final String licenseFilePath;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final NvsAssetPackageManager assetPackageManager = new NvsAssetPackageManager();
    private int state = STREAMING_ENGINE_STATE_STOPPED;

    private StreamingEngineCallback streamingEngineCallback;
    private PlaybackCallback playbackCallback;
    private PlaybackCallback2 playbackCallback2;
    private CompileCallback compileCallback;
    private CaptureDeviceCallback captureDeviceCallback;
    private CaptureRecordingDurationCallback captureRecordingDurationCallback;

    // capture
    private NvsLiveWindow captureLiveWindow;
    private SurfaceTexture captureSurfaceTexture;
    private int captureDeviceIndex = -1;
    private final List<NvsCaptureVideoFx> captureVideoFxs = new ArrayList<>();
    private boolean flashOn;
    private int zoom;
    private float recordVideoBitrateMultiplier = 1;
    private String recordingPath;
    private long recordingStartMs;

    // playback
    private NvsTimeline playbackTimeline;
    private long playbackStart;
    private long playbackEnd;
    private long playbackClockMs;

    // compile
    private NvsTimeline compileTimeline;
    private String compilePath;
    private long compileDuration;
    private int compileProgress;
    private int customCompileVideoHeight;
    private Hashtable<String, Object> compileConfigurations;
    private float compileVideoBitrateMultiplier = 1;

    private boolean defaultCaptionFade = true;

    private final Runnable recordingTick = new Runnable() {
        @Override
        public void run() {
            if (state != STREAMING_ENGINE_STATE_CAPTURERECORDING) {
                return;
            }
            handler.postDelayed(this, TICK_MS);
            if (captureRecordingDurationCallback != null) {
                captureRecordingDurationCallback.onCaptureRecordingDuration(captureDeviceIndex, recordingLength());
            }
        }
    };

    private final Runnable playbackTick = new Runnable() {
        @Override
        public void run() {
            if (state != STREAMING_ENGINE_STATE_PLAYBACK) {
                return;
            }
            final NvsTimeline timeline = playbackTimeline;
            long position = getTimelineCurrentPosition(timeline);
            if (position < playbackEnd) {
                handler.postDelayed(this, Math.min(TICK_MS, Math.max(1, (playbackEnd - position + 999) / 1000)));
            }
            if (playbackCallback2 != null) {
                playbackCallback2.onPlaybackTimelinePosition(timeline, position);
            }
            if (position >= playbackEnd && state == STREAMING_ENGINE_STATE_PLAYBACK && playbackTimeline == timeline) {
                timeline.position = playbackEnd;
                playbackTimeline = null;
                setState(STREAMING_ENGINE_STATE_STOPPED);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (playbackCallback != null) {
                            playbackCallback.onPlaybackEOF(timeline);
                        }
                    }
                });
            }
        }
    };

    private final Runnable compileTick = new Runnable() {
        @Override
        public void run() {
            if (state != STREAMING_ENGINE_STATE_COMPILE) {
                return;
            }
            final NvsTimeline timeline = compileTimeline;
            compileProgress += 100 / COMPILE_STEPS;
            if (compileCallback != null) {
                compileCallback.onCompileProgress(timeline, compileProgress);
            }
            if (compileProgress < 100) {
                handler.postDelayed(this, TICK_MS);
                return;
            }
            int height = customCompileVideoHeight > 0 ? customCompileVideoHeight : timeline.videoRes.imageHeight;
            int width = timeline.videoRes.imageHeight > 0
                    ? Math.round(height * (float) timeline.videoRes.imageWidth / timeline.videoRes.imageHeight) : height;
            NvsAVFileInfo.remember(compilePath, new NvsAVFileInfo(compileDuration, 1, width, height, 0));
            compileTimeline = null;
            setState(STREAMING_ENGINE_STATE_STOPPED);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (compileCallback != null) {
                        compileCallback.onCompileFinished(timeline);
                    }
                }
            });
        }
    };

    private NvsStreamingContext(Context context, String licenseFilePath) {
        this.context = context;
        this.licenseFilePath = licenseFilePath;
    }

    /**
     * The licence path is only kept and init always succeeds, unlike the real SDK, which checks
     * the licence.
     */
    public static synchronized NvsStreamingContext init(Context context, String licenseFilePath) {
        if (instance == null) {
            instance = new NvsStreamingContext(context.getApplicationContext(), licenseFilePath);
        }
        return instance;
    }

    public static synchronized NvsStreamingContext getInstance() {
        return instance;
    }

    /** Stops the engine and drops the instance; pending callbacks are not delivered. */
    public static synchronized void close() {
        if (instance != null) {
            instance.stop();
            instance.handler.removeCallbacksAndMessages(null);
            instance = null;
        }
    }

    public NvsAssetPackageManager getAssetPackageManager() {
        return assetPackageManager;
    }

    public int getStreamingEngineState() {
        return state;
    }

    public void setStreamingEngineCallback(StreamingEngineCallback callback) {
        streamingEngineCallback = callback;
    }

    public void setPlaybackCallback(PlaybackCallback callback) {
        playbackCallback = callback;
    }

    public void setPlaybackCallback2(PlaybackCallback2 callback) {
        playbackCallback2 = callback;
    }

    public void setCompileCallback(CompileCallback callback) {
        compileCallback = callback;
    }

    public void setCaptureDeviceCallback(CaptureDeviceCallback callback) {
        captureDeviceCallback = callback;
    }

    public void setCaptureRecordingDurationCallback(CaptureRecordingDurationCallback callback) {
        captureRecordingDurationCallback = callback;
    }

    /** Stops playback, capture, recording or compile, whichever runs. */
    public void stop() {
        stopEngine();
        setState(STREAMING_ENGINE_STATE_STOPPED);
    }

    private void stopEngine() {
        switch (state) {
            case STREAMING_ENGINE_STATE_PLAYBACK:
                final NvsTimeline timeline = playbackTimeline;
                timeline.position = getTimelineCurrentPosition(timeline);
                playbackTimeline = null;
                handler.removeCallbacks(playbackTick);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (playbackCallback != null) {
                            playbackCallback.onPlaybackStopped(timeline);
                        }
                    }
                });
                break;
            case STREAMING_ENGINE_STATE_CAPTURERECORDING:
                finishRecording();
                stopCapture();
                break;
            case STREAMING_ENGINE_STATE_CAPTUREPREVIEW:
                stopCapture();
                break;
            case STREAMING_ENGINE_STATE_COMPILE:
                // a cancelled compile leaves no output
                final NvsTimeline compiled = compileTimeline;
                compileTimeline = null;
                handler.removeCallbacks(compileTick);
                new java.io.File(compilePath).delete();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (compileCallback != null) {
                            compileCallback.onCompileFailed(compiled);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    private void setState(final int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (streamingEngineCallback != null) {
                    streamingEngineCallback.onStreamingEngineStateChanged(newState);
                }
            }
        });
    }

    // ---- capture ----

    public int getCaptureDeviceCount() {
        return Camera.getNumberOfCameras();
    }

    public boolean isCaptureDeviceBackFacing(int captureDeviceIndex) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        try {
            Camera.getCameraInfo(captureDeviceIndex, info);
        } catch (RuntimeException e) {
            return false;
        }
        return info.facing == Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    /** The stand-in has no camera driver to ask, so it knows no capabilities; callers use their own limits. */
    public CaptureDeviceCapability getCaptureDeviceCapability(int captureDeviceIndex) {
        return null;
    }

    public boolean connectCapturePreviewWithLiveWindow(NvsLiveWindow liveWindow) {
        captureLiveWindow = liveWindow;
        if (liveWindow != null) {
            liveWindow.setPictureSize(0, 0);
        }
        return liveWindow != null;
    }

    public boolean connectCapturePreviewWithSurfaceTexture(SurfaceTexture surfaceTexture) {
        captureSurfaceTexture = surfaceTexture;
        return surfaceTexture != null;
    }

    /**
     * videoResGrade, flags and aspectRatio are ignored here; the real engine sets up the camera
     * preview from them.
     */
    public boolean startCapturePreview(final int captureDeviceIndex, int videoResGrade, int flags,
                                       NvsRational aspectRatio) {
        if (captureDeviceIndex < 0 || captureDeviceIndex >= getCaptureDeviceCount()) {
            return false;
        }
        stopEngine();
        this.captureDeviceIndex = captureDeviceIndex;
        setState(STREAMING_ENGINE_STATE_CAPTUREPREVIEW);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (captureDeviceCallback != null) {
                    captureDeviceCallback.onCaptureDeviceCapsReady(captureDeviceIndex);
                }
                if (captureDeviceCallback != null) {
                    captureDeviceCallback.onCaptureDevicePreviewResolutionReady(captureDeviceIndex);
                }
                if (captureDeviceCallback != null) {
                    captureDeviceCallback.onCaptureDevicePreviewStarted(captureDeviceIndex);
                }
            }
        });
        return true;
    }

    private void stopCapture() {
        final int index = captureDeviceIndex;
        captureDeviceIndex = -1;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (captureDeviceCallback != null) {
                    captureDeviceCallback.onCaptureDeviceStopped(index);
                }
            }
        });
    }

    /**
     * Only the flag changes here; the real engine switches the camera's flash.
     */
    public void toggleFlash(boolean on) {
        flashOn = on;
    }

    public boolean isFlashOn() {
        return flashOn;
    }

    public int getZoom() {
        return zoom;
    }

    /**
     * Kept without a range check and applied to no camera, unlike the real engine, which zooms the
     * device.
     */
    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    public NvsCaptureVideoFx appendBuiltinCaptureVideoFx(String videoFxName) {
        return addCaptureVideoFx(new NvsCaptureVideoFx(videoFxName, null));
    }

    public NvsCaptureVideoFx appendPackagedCaptureVideoFx(String videoFxPackageId) {
        return addCaptureVideoFx(new NvsCaptureVideoFx(videoFxPackageId, null));
    }

    /** The renderer is kept but never called: nothing is rendered. */
    public NvsCaptureVideoFx appendCustomCaptureVideoFx(NvsCustomVideoFx.Renderer customVideoFxRenderer) {
        return addCaptureVideoFx(new NvsCaptureVideoFx(null, customVideoFxRenderer));
    }

    private NvsCaptureVideoFx addCaptureVideoFx(NvsCaptureVideoFx fx) {
        captureVideoFxs.add(fx);
        return fx;
    }

    public boolean removeCaptureVideoFx(int captureVideoFxIndex) {
        if (captureVideoFxIndex < 0 || captureVideoFxIndex >= captureVideoFxs.size()) {
            return false;
        }
        captureVideoFxs.remove(captureVideoFxIndex);
        return true;
    }

    public int getCaptureVideoFxCount() {
        return captureVideoFxs.size();
    }

    public void setRecordVideoBitrateMultiplier(float multiplier) {
        recordVideoBitrateMultiplier = multiplier;
    }

    /** Needs a running capture preview; writes a placeholder file at the path. */
    public boolean startRecording(String outputFilePath, int flags, Hashtable<String, Object> recordConfigurations) {
        if (state != STREAMING_ENGINE_STATE_CAPTUREPREVIEW || !writePlaceholder(outputFilePath, "recording")) {
            return false;
        }
        recordingPath = outputFilePath;
        recordingStartMs = SystemClock.elapsedRealtime();
        setState(STREAMING_ENGINE_STATE_CAPTURERECORDING);
        handler.postDelayed(recordingTick, TICK_MS);
        return true;
    }

    public void stopRecording() {
        if (state != STREAMING_ENGINE_STATE_CAPTURERECORDING) {
            return;
        }
        finishRecording();
        setState(STREAMING_ENGINE_STATE_CAPTUREPREVIEW);
    }

    private void finishRecording() {
        handler.removeCallbacks(recordingTick);
        NvsAVFileInfo.remember(recordingPath, new NvsAVFileInfo(recordingLength(), 1,
                NvsAVFileInfo.DEFAULT_WIDTH, NvsAVFileInfo.DEFAULT_HEIGHT, 0));
        final int index = captureDeviceIndex;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (captureDeviceCallback != null) {
                    captureDeviceCallback.onCaptureRecordingFinished(index);
                }
            }
        });
    }

    private long recordingLength() {
        return (SystemClock.elapsedRealtime() - recordingStartMs) * 1000;
    }

    // ---- timelines ----

    public NvsTimeline createTimeline(NvsVideoResolution videoEditRes, NvsRational videoFps, NvsAudioResolution audioEditRes) {
        if (videoEditRes == null || videoFps == null || audioEditRes == null) {
            return null;
        }
        return new NvsTimeline(videoEditRes, videoFps, audioEditRes);
    }

    /**
     * Only a playback or compile that uses the timeline is stopped; the timeline stays usable
     * here, while the real engine destroys it.
     */
    public boolean removeTimeline(NvsTimeline timeline) {
        if (timeline != null && (timeline == playbackTimeline || timeline == compileTimeline)) {
            stop();
        }
        return timeline != null;
    }

    public boolean connectTimelineWithLiveWindow(NvsTimeline timeline, NvsLiveWindow liveWindow) {
        if (timeline == null || liveWindow == null) {
            return false;
        }
        liveWindow.setPictureSize(timeline.videoRes.imageWidth, timeline.videoRes.imageHeight);
        return true;
    }

    public void setDefaultCaptionFade(boolean fade) {
        defaultCaptionFade = fade;
    }

    public NvsAVFileInfo getAVFileInfo(String avFilePath) {
        return NvsAVFileInfo.of(avFilePath);
    }

    /** Stops whatever runs and leaves the timeline at the position. */
    public boolean seekTimeline(NvsTimeline timeline, long timestamp, int videoSizeMode, int flags) {
        if (timeline == null) {
            return false;
        }
        stopEngine();
        timeline.position = Math.max(0, Math.min(timestamp, timeline.getDuration()));
        setState(STREAMING_ENGINE_STATE_STOPPED);
        return true;
    }

    /** Plays [startTime, endTime) of the timeline; an endTime below 0 means its end. */
    public boolean playbackTimeline(final NvsTimeline timeline, long startTime, long endTime, int videoSizeMode,
                                    boolean preload, int flags) {
        if (timeline == null || state == STREAMING_ENGINE_STATE_COMPILE) {
            return false;
        }
        long duration = timeline.getDuration();
        if (endTime < 0 || endTime > duration) {
            endTime = duration;
        }
        startTime = Math.max(0, startTime);
        if (startTime >= endTime) {
            // nothing to play
            return false;
        }
        if (state == STREAMING_ENGINE_STATE_PLAYBACK) {
            // a new range replaces the running one without a stop
            handler.removeCallbacks(playbackTick);
            if (playbackTimeline != timeline) {
                playbackTimeline.position = getTimelineCurrentPosition(playbackTimeline);
            }
        } else {
            stopEngine();
        }
        playbackTimeline = timeline;
        playbackStart = startTime;
        playbackEnd = endTime;
        playbackClockMs = SystemClock.elapsedRealtime();
        timeline.position = playbackStart;
        setState(STREAMING_ENGINE_STATE_PLAYBACK);
        if (preload) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (playbackCallback != null) {
                        playbackCallback.onPlaybackPreloadingCompletion(timeline);
                    }
                }
            });
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (streamingEngineCallback != null) {
                    streamingEngineCallback.onFirstVideoFramePresented(timeline);
                }
            }
        });
        handler.postDelayed(playbackTick, Math.min(TICK_MS, Math.max(1, (playbackEnd - playbackStart + 999) / 1000)));
        return true;
    }

    public long getTimelineCurrentPosition(NvsTimeline timeline) {
        if (timeline == null) {
            return 0;
        }
        if (state == STREAMING_ENGINE_STATE_PLAYBACK && timeline == playbackTimeline) {
            long position = playbackStart + (SystemClock.elapsedRealtime() - playbackClockMs) * 1000;
            return Math.min(position, playbackEnd);
        }
        return timeline.position;
    }

    /** A black picture of the timeline size (times proxyScale if given); nothing is rendered into it. */
    public Bitmap grabImageFromTimeline(NvsTimeline timeline, long timestamp, NvsRational proxyScale) {
        if (timeline == null) {
            return null;
        }
        int width = timeline.videoRes.imageWidth;
        int height = timeline.videoRes.imageHeight;
        if (proxyScale != null && proxyScale.den != 0) {
            width = width * proxyScale.num / proxyScale.den;
            height = height * proxyScale.num / proxyScale.den;
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        return bitmap;
    }

    // ---- compile ----

    public void setCompileConfigurations(Hashtable<String, Object> compileConfigurations) {
        this.compileConfigurations = compileConfigurations;
    }

    public void setCompileVideoBitrateMultiplier(float multiplier) {
        compileVideoBitrateMultiplier = multiplier;
    }

    public void setCustomCompileVideoHeight(int videoHeight) {
        customCompileVideoHeight = videoHeight;
    }

    /** Writes a placeholder file at outputFilePath and reports progress, then onCompileFinished. */
    public boolean compileTimeline(NvsTimeline timeline, long startTime, long endTime, String outputFilePath,
                                   int videoResolutionGrade, int videoBitrateGrade, int flags) {
        if (timeline == null || outputFilePath == null) {
            return false;
        }
        stopEngine();
        if (!writePlaceholder(outputFilePath, "compiled timeline")) {
            setState(STREAMING_ENGINE_STATE_STOPPED);
            return false;
        }
        compileTimeline = timeline;
        compilePath = outputFilePath;
        compileDuration = Math.max(0, Math.min(endTime, timeline.getDuration()) - Math.max(0, startTime));
        compileProgress = 0;
        setState(STREAMING_ENGINE_STATE_COMPILE);
        handler.postDelayed(compileTick, TICK_MS);
        return true;
    }

    private static boolean writePlaceholder(String path, String what) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(("placeholder " + what + " written by the NvsStreamingContext stand-in; it holds no media\n")
                    .getBytes(StandardCharsets.US_ASCII));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
