package com.netease.nim.avchatkit.wangsu.tiange.display;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.netease.nim.avchatkit.shengwangavkit.FullFrameRect;
import com.netease.nim.avchatkit.shengwangavkit.Texture2dProgram;
import com.netease.nim.avchatkit.wangsu.EglCore;
import com.netease.nim.avchatkit.wangsu.MagicModule;
import com.netease.nim.avchatkit.wangsu.WindowSurface;
import com.netease.nim.avchatkit.wangsu.tiange.magicfilter.camera.CameraUtils;

import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Camera preview of the live streamer, shown in the GLSurfaceView and, while recording, drawn a
 * second time into an H.264 encoder's input surface (shared GL context). Encoded frames go to
 * IVideoCallbak.OnH264Data with flag 1 for key frames and codec config.
 */
public class VideoEchoDisplay implements SurfaceTexture.OnFrameAvailableListener {
    private static final String TAG = "VideoEchoDisplay";

    public interface IVideoCallbak {
        void OnEncodeStatus(int errorCode);

        void OnH264Data(byte[] data, int length, int flag);
    }

    private final Context mContext;
    private final GLSurfaceView glSf;
    private final IVideoCallbak mCallback;
    private final int mOutWidth;
    private final int mOutHeight;
    private final int cameraWidth;
    private final int cameraHeight;
    private int mBitrate;
    private int frameRate = 20;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    // camera, main thread
    private Camera mCamera;
    private int currentCameraType = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private int mCameraOrientation = 0;
    private volatile boolean isInPause = true;
    private volatile boolean isRecording = false;

    // GL thread
    private FullFrameRect mCameraDraw;
    private int mCameraTextureId = -1;
    private SurfaceTexture mSurfaceTexture;
    private EGLContext mSharedContext;
    private int mViewWidth;
    private int mViewHeight;
    private MediaCodec mEncoder;
    private EglCore mEncoderEgl;
    private WindowSurface mEncoderSurface;
    private long mLastEncodeTick = 0;
    private int mFrames = 0;
    private long mPrevSecTick = 0;
    private volatile int mRenderfps = 0;

    // beauty levels, kept for the filter stage
    private float colorLevel;
    private float blurLevel;
    private float redLevel;
    private float cheekThin;
    private float enlargeEye;

    /**
     * @param nBitrate kbps, clamped to 100..1500
     */
    public VideoEchoDisplay(Context context, GLSurfaceView glSf, IVideoCallbak videoCb,
                            int outWidth, int outHeight, int cameraW, int cameraH, int nBitrate) {
        mContext = context;
        this.glSf = glSf;
        mCallback = videoCb;
        mOutWidth = outWidth;
        mOutHeight = outHeight;
        cameraWidth = cameraW;
        cameraHeight = cameraH;
        mBitrate = Math.max(100 * 1000, Math.min(1500 * 1000, 1000 * nBitrate));
        glSf.setEGLContextClientVersion(2);
        glSf.setRenderer(new GLRenderer());
        glSf.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    public void SetRecordingState(boolean recording) {
        isRecording = recording;
    }

    public void SetFramerate(int fps) {
        frameRate = fps;
    }

    public int GetRenderfps() {
        return mRenderfps;
    }

    public void OnResume() {
        isInPause = false;
        glSf.onResume();
        if (mSurfaceTexture != null) {
            startCameraPreview(mSurfaceTexture);
        }
    }

    /**
     * The GL context goes away with onPause, so the encoder and texture are released first on
     * the GL thread; onSurfaceCreated builds them again.
     */
    public void OnPause() {
        isInPause = true;
        releaseCamera();
        glSf.queueEvent(new Runnable() {
            @Override
            public void run() {
                stopEncoder();
                releaseGl();
            }
        });
        glSf.onPause();
    }

    public void OnDestroy() {
        isRecording = false;
        isInPause = true;
        releaseCamera();
        glSf.queueEvent(new Runnable() {
            @Override
            public void run() {
                stopEncoder();
            }
        });
    }

    public void OnDelete() {
        glSf.queueEvent(new Runnable() {
            @Override
            public void run() {
                releaseGl();
            }
        });
    }

    public void switchCamera() {
        currentCameraType = currentCameraType == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        if (mCamera != null) {
            releaseCamera();
            startCameraPreview(mSurfaceTexture);
        }
    }

    public boolean isFrontCamera() {
        return currentCameraType == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    /**
     * Torch on or off, when the camera has a flash.
     */
    public void switchLight(boolean bLight) {
        if (mCamera == null) {
            return;
        }
        Camera.Parameters parms = mCamera.getParameters();
        if (parms.getSupportedFlashModes() == null) {
            return;
        }
        parms.setFlashMode(bLight ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        mCamera.setParameters(parms);
    }

    public void setColorLevel(float level) {
        colorLevel = level;
    }

    public void setBlurLevel(float level) {
        blurLevel = level;
    }

    public void setRedLevel(float level) {
        redLevel = level;
    }

    public void setCheekThin(float level) {
        cheekThin = level;
    }

    public void setEnlargeEye(float level) {
        enlargeEye = level;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        glSf.requestRender();
    }

    private void startCameraPreview(SurfaceTexture surfaceTexture) {
        if (mCamera != null || isInPause) {
            return;
        }
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == currentCameraType) {
                    mCamera = Camera.open(i);
                    mCameraOrientation = info.orientation;
                    CameraUtils.setCameraDisplayOrientation(0, i, mCamera);
                    break;
                }
            }
            if (mCamera == null) {
                throw new RuntimeException("unable to open camera");
            }
            Camera.Parameters parms = mCamera.getParameters();
            int[] fpsRange = CameraUtils.closetFramerate(parms, frameRate);
            parms.setPreviewFpsRange(fpsRange[0], fpsRange[1]);
            CameraUtils.choosePreviewSize(parms, cameraWidth, cameraHeight);
            mCamera.setParameters(parms);
            mCamera.setPreviewTexture(surfaceTexture);
            mCamera.startPreview();
        } catch (Exception e) {
            Log.e(TAG, "camera open failed: " + e.getMessage());
            releaseCamera();
            mCallback.OnEncodeStatus(MagicModule.AVSTATUS_CAMERA_OPEN_FAIL);
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            try {
                mCamera.stopPreview();
                mCamera.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mCamera = null;
        }
    }

    // ---------- GL thread ----------

    private void releaseGl() {
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
        if (mCameraDraw != null) {
            mCameraDraw.release(false);
            mCameraDraw = null;
        }
    }

    private void startEncoder() {
        try {
            MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, mOutWidth, mOutHeight);
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            format.setInteger(MediaFormat.KEY_BIT_RATE, mBitrate);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
            mEncoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            mEncoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            mEncoderEgl = new EglCore(mSharedContext, EglCore.FLAG_RECORDABLE);
            mEncoderSurface = new WindowSurface(mEncoderEgl, mEncoder.createInputSurface(), true);
            mEncoder.start();
        } catch (Exception e) {
            Log.e(TAG, "encoder open failed: " + e.getMessage());
            stopEncoder();
            isRecording = false;
            mCallback.OnEncodeStatus(MagicModule.AVSTATUS_ENCODER_OPEN_FAIL);
        }
    }

    private void stopEncoder() {
        try {
            if (mEncoder != null) {
                mEncoder.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mEncoder != null) {
            mEncoder.release();
            mEncoder = null;
        }
        if (mEncoderSurface != null) {
            mEncoderSurface.release();
            mEncoderSurface = null;
        }
        if (mEncoderEgl != null) {
            mEncoderEgl.release();
            mEncoderEgl = null;
        }
    }

    /**
     * Hands every finished H.264 buffer to the callback without waiting.
     */
    private void drainEncoder() {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (true) {
            int index = mEncoder.dequeueOutputBuffer(info, 0);
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                continue;
            }
            if (index < 0) {
                break;
            }
            if (info.size > 0) {
                ByteBuffer out = mEncoder.getOutputBuffer(index);
                byte[] data = new byte[info.size];
                out.position(info.offset);
                out.get(data, 0, info.size);
                int key = (info.flags & (MediaCodec.BUFFER_FLAG_KEY_FRAME | MediaCodec.BUFFER_FLAG_CODEC_CONFIG)) != 0 ? 1 : 0;
                mCallback.OnH264Data(data, info.size, key);
            }
            mEncoder.releaseOutputBuffer(index, false);
        }
    }

    /**
     * Draws the current frame into the encoder surface, then makes the screen surface current
     * again.
     */
    private void encodeFrame(float[] texMatrix, long timestampNs) {
        EGLDisplay display = EGL14.eglGetCurrentDisplay();
        EGLSurface draw = EGL14.eglGetCurrentSurface(EGL14.EGL_DRAW);
        EGLSurface read = EGL14.eglGetCurrentSurface(EGL14.EGL_READ);
        EGLContext context = EGL14.eglGetCurrentContext();
        mEncoderSurface.makeCurrent();
        GLES20.glViewport(0, 0, mOutWidth, mOutHeight);
        mCameraDraw.drawFrame(mCameraTextureId, texMatrix);
        mEncoderSurface.setPresentationTime(timestampNs);
        mEncoderSurface.swapBuffers();
        EGL14.eglMakeCurrent(display, draw, read, context);
        drainEncoder();
    }

    class GLRenderer implements GLSurfaceView.Renderer {
        private final float[] mStMatrix = new float[16];
        private final float[] mTexMatrix = new float[16];

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            mSharedContext = EGL14.eglGetCurrentContext();
            mCameraDraw = new FullFrameRect(new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_EXT));
            mCameraTextureId = mCameraDraw.createTextureObject();
            final SurfaceTexture surfaceTexture = new SurfaceTexture(mCameraTextureId);
            surfaceTexture.setOnFrameAvailableListener(VideoEchoDisplay.this);
            mSurfaceTexture = surfaceTexture;
            // The camera is wired to the texture on the main thread.
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    startCameraPreview(surfaceTexture);
                }
            });
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            mViewWidth = width;
            mViewHeight = height;
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            if (isInPause || mSurfaceTexture == null || mCameraDraw == null) {
                return;
            }
            mSurfaceTexture.updateTexImage();
            mSurfaceTexture.getTransformMatrix(mStMatrix);
            // Turn the sensor image upright: rotate the texture coordinates about their centre.
            Matrix.setIdentityM(mTexMatrix, 0);
            Matrix.translateM(mTexMatrix, 0, 0.5f, 0.5f, 0);
            Matrix.rotateM(mTexMatrix, 0, mCameraOrientation, 0, 0, 1);
            Matrix.translateM(mTexMatrix, 0, -0.5f, -0.5f, 0);
            Matrix.multiplyMM(mTexMatrix, 0, mStMatrix.clone(), 0, mTexMatrix.clone(), 0);

            GLES20.glViewport(0, 0, mViewWidth, mViewHeight);
            mCameraDraw.drawFrame(mCameraTextureId, mTexMatrix);
            countFps();

            if (isRecording) {
                if (mEncoder == null) {
                    startEncoder();
                }
                long now = System.currentTimeMillis();
                if (mEncoder != null && now - mLastEncodeTick >= 1000 / frameRate) {
                    mLastEncodeTick = now;
                    encodeFrame(mTexMatrix, mSurfaceTexture.getTimestamp());
                }
            } else if (mEncoder != null) {
                stopEncoder();
            }
        }

        private void countFps() {
            long now = System.currentTimeMillis();
            if (mPrevSecTick == 0) {
                mPrevSecTick = now;
            }
            mFrames++;
            if (now - mPrevSecTick >= 1000) {
                mRenderfps = mFrames;
                mFrames = 0;
                mPrevSecTick = now;
            }
        }
    }
}
