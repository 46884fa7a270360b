/*
 * Shows a live camera preview through a GLSurfaceView, passing each camera frame through
 * FaceRecognition before it is drawn. The GL thread creates the camera's external texture and a
 * SurfaceTexture for it. It then posts that SurfaceTexture to a main-thread handler, which
 * registers preview buffers and starts the camera preview on it. NV21 preview frames reach
 * FaceRecognition through its mCameraNV21Byte field, and each buffer is handed back to the camera
 * straight away. Rendering is on demand: every drawn frame requests the next one unless paused.
 * startPreview must open the camera before the handler message is handled, because
 * handleCameraStartPreview uses mCamera.
 */
package com.netease.nim.avchatkit.wangsu.tiange.display;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.netease.nim.avchatkit.shengwangavkit.FullFrameRect;
import com.netease.nim.avchatkit.shengwangavkit.Texture2dProgram;
import com.netease.nim.avchatkit.wangsu.tiange.magicfilter.camera.CameraUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class RecordVideoDisplay implements Camera.PreviewCallback,
        SurfaceTexture.OnFrameAvailableListener {
    // Workers
    private Camera mCamera = null;


    // Config
    private int mBitrate = 800;
    private int frameRate = 30;
    /**
     * Number of NV21 buffers that cycle between the camera and onPreviewFrame.
     */
    private final int PREVIEW_BUFFER_COUNT = 3;
    private GLSurfaceView glSf = null;
    private GLRenderer glRenderer = null;
    private Context mContext = null;

    private int currentCameraType = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private int cameraWidth = 1280;
    private int cameraHeight = 720;
    private int mOutWidth = 544;
    private int mOutHeight = 960;

    private Handler mMainHandler = null;

    /**
     * Set by startPreview so the next onDrawFrame builds a new SurfaceTexture and sends it to the
     * newly opened camera.
     */
    private boolean isNeedSwitchCameraSurfaceTexture = true;
    private SurfaceTexture mCameraSurfaceTexture = null;
    /**
     * Stays -1 until onSurfaceCreated creates the external texture; every SurfaceTexture here
     * wraps this id.
     */
    private int mCameraTextureId = -1;
    /**
     * Allocated once, from the preview size at the first preview start; later starts reuse it as
     * is.
     */
    private byte[][] previewCallbackBuffer;

    private boolean isInPause = false;

    private FaceRecognition mFaceEcho = null;

    public RecordVideoDisplay(Context context, GLSurfaceView glSf, IVideoCallbak videoCb,
                              int mOutWidth, int mOutHeight, int cameraW, int cameraH, int nBitrate) {
        mContext = context;
        this.glSf = glSf;
        this.glSf.setEGLContextClientVersion(2);
        glRenderer = new GLRenderer();
        this.glSf.setRenderer(glRenderer);
        this.glSf.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        // nBitrate is multiplied by 1000 and clamped to 100000..1500000, e.g. 2000 gives 1500000
        // and 50 gives 100000.
        mBitrate = 1000 * nBitrate;
        if (mBitrate > 1500 * 1000) mBitrate = 1500 * 1000;
        else if (mBitrate < 100 * 1000) mBitrate = 100 * 1000;
        cameraWidth = cameraW;
        cameraHeight = cameraH;
        this.mOutWidth = mOutWidth;
        this.mOutHeight = mOutHeight;
        // Handler() binds to the constructing thread's looper, which is where
        // handleCameraStartPreview will run.
        mMainHandler = new MainHandler(this);
        mFaceEcho = new FaceRecognition();
    }

    public void startPreview() {
        isInPause = false;
        // openCamera throws if mCamera is still set, so any earlier camera is released first.
        releaseCamera();
        isNeedSwitchCameraSurfaceTexture = true;
        openCamera();

        // Reads back the size the camera was set to after choosePreviewSize; these values size the
        // NV21 buffers and are passed to FaceRecognition each frame.
        Camera.Size cameraSize = mCamera.getParameters().getPreviewSize();
        cameraWidth = cameraSize.width;
        cameraHeight = cameraSize.height;
        // Resumes the GL thread, which then runs the renderer callbacks that create the textures.
        glSf.onResume();
    }

    private void openCamera() {
        if (mCamera != null) {
            throw new RuntimeException("camera already initialized");
        }

        Camera.CameraInfo info = new Camera.CameraInfo();
        int numCameras = Camera.getNumberOfCameras();

        int i = 0;
        // Takes the first camera whose facing matches; i keeps its index for the orientation call
        // below.
        for (; i < numCameras; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == currentCameraType) {
                mCamera = Camera.open(i);
                break;
            }
        }
        // Reached when no camera has the requested facing.
        if (mCamera == null) {
            throw new RuntimeException("unable to open camera");
        }

        CameraUtils.setCameraDisplayOrientation(0, i, mCamera);

        Camera.Parameters parms = mCamera.getParameters();

        if (parms.getSupportedFocusModes().contains(
                Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parms.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }

        // Picks a preview fps range near the 30 fps target from the ranges the camera supports.
        int[] fpsRange = CameraUtils.closetFramerate(parms, frameRate);
        parms.setPreviewFpsRange(fpsRange[0], fpsRange[1]);

        CameraUtils.choosePreviewSize(parms, cameraWidth, cameraHeight);

        mCamera.setParameters(parms);
    }

    private void releaseCamera() {
        if (mCamera != null) {
            try {
                mCamera.stopPreview();
                mCamera.setPreviewTexture(null);
                mCamera.setPreviewCallbackWithBuffer(null);
                mCamera.release();
                mCamera = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // While paused, FaceRecognition gets null instead of the frame; the buffer is returned at
        // once so the camera keeps a free buffer to fill.
        mFaceEcho.mCameraNV21Byte = isInPause ? null : data;
        mCamera.addCallbackBuffer(data);
    }

    private int mRenderfps = 0;
    private long mPrevSecTick = 0;

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {

    }

    /**
     * Runs on the GL thread; owns the two full-screen drawers and swaps in the camera
     * SurfaceTexture.
     */
    class GLRenderer implements GLSurfaceView.Renderer {

        FullFrameRect mFullScreenCamera;
        FullFrameRect mFullScreenDisplay;

        @Override
        public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
            mFullScreenDisplay = new FullFrameRect(
                    new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_2D));
            mFullScreenCamera = new FullFrameRect(
                    new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_EXT));
            // The camera draws into this external texture, and FaceRecognition reads from it.
            mCameraTextureId = mFullScreenCamera.createTextureObject();

            switchCameraSurfaceTexture();

            mFaceEcho.FaceInit(mContext);
        }

        /**
         * Clearing the flag first stops onDrawFrame from rebuilding again; the new SurfaceTexture
         * goes to the main thread, where the camera is attached to it.
         */
        public void switchCameraSurfaceTexture() {
            isNeedSwitchCameraSurfaceTexture = false;
            if (mCameraSurfaceTexture != null) {
                destroySurfaceTexture();
            }
            mCameraSurfaceTexture = new SurfaceTexture(mCameraTextureId);
            mMainHandler.sendMessage(mMainHandler.obtainMessage(MainHandler.HANDLE_CAMERA_START_PREVIEW, mCameraSurfaceTexture));
        }

        @Override
        public void onSurfaceChanged(GL10 gl10, int width, int height) {
            GLES20.glViewport(0, 0, width, height);
        }

        @Override
        public void onDrawFrame(GL10 gl10) {
            // No draw and no requestRender while paused, so the render loop stops until a render
            // is requested again.
            if (isInPause) {
                return;
            }
            if (isNeedSwitchCameraSurfaceTexture) {
                switchCameraSurfaceTexture();
            }

            float[] mTextureMatrix = new float[16];

            if (mCameraSurfaceTexture == null) {
                throw new RuntimeException("HOW COULD IT HAPPEN!!! mCameraSurfaceTexture is null!!!");
            }

            try {

                // Latches the newest camera frame into mCameraTextureId; failures are only printed
                // and drawing goes on.
                mCameraSurfaceTexture.updateTexImage();
                mCameraSurfaceTexture.getTransformMatrix(mTextureMatrix);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // FaceRecognition returns the texture to show; -1 means no output yet, so this frame
            // is skipped and another is requested.
            int textureid = mFaceEcho.onDrawFrame(mCameraTextureId, cameraWidth, cameraHeight);
            if (textureid == -1) {
                glSf.requestRender();
                return;
            }

            // Counts drawn frames and logs the count once at least 1e9 ns have passed, e.g. 30
            // frames in that second logs 30.
            long current = System.nanoTime();
            if (mPrevSecTick == 0) mPrevSecTick = current;

            mRenderfps++;
            if (mPrevSecTick != 0 && (current - mPrevSecTick) >= 1000 * 1000000) {
                mPrevSecTick = current;
                Log.d("chyInfo", " mRenderfps = " + mRenderfps);
                mRenderfps = 0;
            }
            if(mFullScreenDisplay ==null) {
                throw new RuntimeException("HOW COULD IT HAPPEN!!! mFullScreenFUDisplay is null!!!");
            }
            // Draws the processed 2D texture with the camera's transform matrix.
            mFullScreenDisplay.drawFrame(textureid, mTextureMatrix);


            // Keeps the render loop going, since the render mode is RENDERMODE_WHEN_DIRTY.
            if (!isInPause) {
                glSf.requestRender();
            }
        }

        /**
         * Releases both drawers and nulls them; onDrawFrame throws if it runs before
         * onSurfaceCreated builds them again.
         */
        public void notifyPause() {
            if (mFullScreenDisplay != null) {
                mFullScreenDisplay.release(false);
                mFullScreenDisplay = null;
            }
            if (mFullScreenCamera != null) {
                mFullScreenCamera.release(false);
                mFullScreenCamera = null;
            }
        }

        public void destroySurfaceTexture() {
            if (mCameraSurfaceTexture != null) {
                mCameraSurfaceTexture.release();
                mCameraSurfaceTexture = null;
            }
        }
    }

    /**
     * Static and holding only a weak reference, so queued messages don't keep the display object
     * reachable.
     */
    static class MainHandler extends Handler {

        static final int HANDLE_CAMERA_START_PREVIEW = 1;
        private WeakReference<RecordVideoDisplay> mWeakReference;

        MainHandler(RecordVideoDisplay liveRoomView) {
            mWeakReference = new WeakReference<>(liveRoomView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RecordVideoDisplay recordView = mWeakReference.get();
            switch (msg.what) {
                case HANDLE_CAMERA_START_PREVIEW:
                    Log.d("chyInfo", "HANDLE_CAMERA_START_PREVIEW");
                    recordView.handleCameraStartPreview((SurfaceTexture) msg.obj);
                    break;
            }
        }
    }

    /**
     * Runs on the main thread. Buffers hold width*height*3/2 bytes for NV21, e.g. 1280x720 gives
     * 1382400, and must be queued before preview starts so onPreviewFrame has buffers to fill.
     */
    private void handleCameraStartPreview(SurfaceTexture surfaceTexture) {

        if (previewCallbackBuffer == null) {
            previewCallbackBuffer = new byte[PREVIEW_BUFFER_COUNT][cameraWidth * cameraHeight * 3 / 2];
        }
        mCamera.setPreviewCallbackWithBuffer(this);
        for (int i = 0; i < PREVIEW_BUFFER_COUNT; i++) {
            mCamera.addCallbackBuffer(previewCallbackBuffer[i]);
        }

        try {
            mCamera.setPreviewTexture(surfaceTexture);
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        // onFrameAvailable is empty, so frames are picked up only by the requestRender loop in
        // onDrawFrame.
        surfaceTexture.setOnFrameAvailableListener(this);
        mCamera.startPreview();
    }

    /**
     * Callback type for encoder status and H.264 output, taken as a constructor argument.
     */
    public interface IVideoCallbak {
        void OnEncodeStatus(int bitrate);

        void OnH264Data(byte[] data, int length, int flag);
    }
}
