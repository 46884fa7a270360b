/*
 * Runs the local camera preview through a GLSurfaceView. The renderer creates an external texture
 * and wraps it in a SurfaceTexture, which it connects to an NvsStreamingContext on the UI thread,
 * then adds a custom capture effect and beauty settings before preview starts. Each new camera
 * frame calls onFrameAvailable, which asks the view to redraw. onDrawFrame draws only while
 * mRunning is true, and doCalling, receive or joinStarRoom set it while hangUp clears it. The
 * required order is initSurceView, then the view's surface creation, after which switchCamera and
 * cameraPause work on the live objects. hangUp runs its teardown only once for each controller.
 */
package com.netease.nim.avchatkit.controll;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.norsanex.mutils.Contact;
import com.norsanex.mutils.ProxyUmEvent;
import com.norsanex.mutils.SPUtil;
import com.meicam.sdk.NvsStreamingContext;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.R;
import com.netease.nim.avchatkit.shengwangavkit.FullFrameRect;
import com.netease.nim.avchatkit.shengwangavkit.Texture2dProgram;
import com.netease.nim.avchatkit.shengwangavkit.WorkerThread;
import com.netease.nim.avchatkit.utils.FPSUtil;

import gogo.kotlin.com.beauty.BeautyBean;
import gogo.kotlin.com.beauty.BeautyBeanUtils;
import gogo.kotlin.com.beauty.BeautyLifeManger;
import gogo.kotlin.com.beauty.BeautyManager;
import gogo.kotlin.com.beauty.BeautyWtImp;
import gogo.kotlin.com.beauty.MyCustomVideoFx;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class WangsuController implements SurfaceTexture.OnFrameAvailableListener {
    private static final String TAG = WangsuController.class.getSimpleName();
    private GLSurfaceView mGLSurfaceView;
    private NvsStreamingContext m_streamingContext;


    public final static int MSG_FRAME_AVAILABLE = 1;


    /**
     * Public static size that every controller built with a context resets to 720x1280, shared by
     * all code that reads it.
     */
    public static int SCREEN_WIDHT = 720;
    public static int SCREEN_HEIGHT = 1280;


    /**
     * Device indices passed to startCapturePreview and toggled by switchCamera; the front camera
     * is the default.
     */
    public static final int CAMERA_BACK = 0x00000000;
    public static final int CAMERA_FRONT = 0x00000001;

    private int m_currentDeviceIndex = CAMERA_FRONT;
    private MyCustomVideoFx m_myCustomVideoFx;
    private static class MainHandler extends Handler {
        private WeakReference<WangsuController> mWeakActivity;

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
        }
    }


    /**
     * Receives MSG_FRAME_AVAILABLE on every camera frame.
     */
    private Handler mProcessImageHandler;
    private GLRenderer mGLRenderer;
    protected Context context;
    private SurfaceTexture surfaceTexture;
    private WorkerThread mWorkerThread;
    public BeautyManager mBeautyManager;

    /**
     * Both constructors create the frame handler used by onFrameAvailable.
     */
    public WangsuController() {
        mProcessImageHandler = new MainHandler();
    }

    public WangsuController(Context context) {
        this.context = context;
        mProcessImageHandler = new MainHandler();


        // Resetting the statics here undoes any size another component wrote to them earlier.
        SCREEN_WIDHT = 720;
        SCREEN_HEIGHT = 1280;
    }

    /**
     * 相机管理初始化
     */
    public void initSurceView(GLSurfaceView mGLSurfaceView) {
        this.mGLSurfaceView = mGLSurfaceView;
        // Media-overlay Z order makes this surface draw above an ordinary surface view in the same
        // window.
        mGLSurfaceView.setZOrderMediaOverlay(true);
        mGLSurfaceView.setEGLContextClientVersion(2);

        mGLRenderer = new GLRenderer();
        mGLSurfaceView.setRenderer(mGLRenderer);
        // In WHEN_DIRTY mode nothing draws until requestRender, so frames only appear once
        // onFrameAvailable or onDrawFrame asks for them.
        mGLSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);


    }


    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        Log.i(TAG, "onFrameAvailable");
        // requestRender may be called from any thread, so this callback can wake the GL thread
        // whatever thread the frame arrives on.
        mGLSurfaceView.requestRender();
        mProcessImageHandler.sendEmptyMessage(MSG_FRAME_AVAILABLE);
    }


    //相机资源释放
    public void cameraPause() {
        // Display and texture cleanup is queued to the GL thread, which owns the GL context those
        // objects were created in; a later resume recreates them in onSurfaceCreated.
        mGLSurfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                mGLRenderer.notifyPause();
                mGLRenderer.destroySurfaceTexture();
            }
        });
        mGLSurfaceView.onPause();
        // Resets the frame counter so the next rate reading starts fresh after resume.
        FPSUtil.reset();
    }

    public void cameraOnResume() {
        mGLSurfaceView.onResume();
    }


    /**
     * Called each time the surface is created. The effect check stops a second custom effect from
     * being appended to the same streaming context, and a manager already supplied through
     * setBeautyManager is kept instead of building the default.
     */
    private void initBeautyManager() {


        if (null != m_myCustomVideoFx)
            return;

        m_myCustomVideoFx = new MyCustomVideoFx();
        m_streamingContext.appendCustomCaptureVideoFx(m_myCustomVideoFx);
        if (mBeautyManager != null) {
            Log.e(TAG, "initBeautyManager");
            return;
        }
        getDefautlBeautyManager();//初始化美颜功能
    }

    /**
     * If a saved style list exists under my_beauty_style, each entry is converted to a result bean
     * and applied; otherwise a fixed set of default strengths is applied. Any failure, including
     * unparsable JSON, is logged and leaves the manager initialised but possibly with no effects
     * set.
     */
    private void getDefautlBeautyManager() {
        mBeautyManager = new BeautyWtImp(context);
        try {
            mBeautyManager.init();
            String beauty_style = SPUtil.getInstance(context).getString("my_beauty_style", "");// 默认的美颜样式 ，
            if (!TextUtils.isEmpty(beauty_style)) {//如果之前设置过
                List<BeautyBean> beautyBeans = JSONArray.parseArray(beauty_style, BeautyBean.class);//转化
                BeautyBean resultBean = new BeautyBean(901);
                List<BeautyBean.ResultBean> result = new ArrayList<>();
                for (BeautyBean b :
                        beautyBeans) {
                    result.add(BeautyBeanUtils.transBeautyBean2ResultBean(b));
                }
                resultBean.setResult(result);
                setStyleEffect(resultBean);
            } else
                setStyleEffect(BeautyBeanUtils.getResultBeans(901, 0, null, 50, 20, 30, 0, 30, 40, -30));
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Takes effect only if called before the first surface creation, because initBeautyManager
     * builds the default manager only when this field is still null.
     */
    public void setBeautyManager(BeautyManager mBeautyManager) {
        Log.e(TAG, "setBeautyManager");
        this.mBeautyManager = mBeautyManager;
    }

    /**
     * Enables each effect and sets its strength as a string. Negative-capable types map progress
     * onto a half-scale: -100 becomes 0, -30 becomes 35, 0 becomes 50 and 100 becomes 100. Other
     * types pass progress unchanged.
     */
    private void setStyleEffect(BeautyBean resultBean) {
        for (BeautyBean.ResultBean res :
                resultBean.getResult()) {
            mBeautyManager.setEffectEnable(res.getType(), true);
            if (BeautyBeanUtils.isNagetiveEffectType(res.getType()))
                mBeautyManager.setEffectArgs(res.getType(), (res.getProgress() + 100) / 2 + "", null);
            else
                mBeautyManager.setEffectArgs(res.getType(), res.getProgress() + "", null);
        }
    }

    /**
     * Flips between front (1) and back (0), logs an analytics event chosen by the direction and
     * AVChatKit.getIsMic(), then restarts the preview. Before the streaming context exists only
     * the index changes, and the index is then used when preview first starts.
     */
    public void switchCamera() {

        if (canSwitch ) {
            if (m_currentDeviceIndex == 1) {
                    m_currentDeviceIndex = 0;
                  if (AVChatKit.getIsMic())
                   ProxyUmEvent.onEvent(context,"video_chat_016");
                   else
                   ProxyUmEvent.onEvent(context,"video_chat_014");
            } else {
                if (AVChatKit.getIsMic())
                ProxyUmEvent.onEvent(context,"video_chat_013");
                else
                ProxyUmEvent.onEvent(context,"video_chat_015");
                m_currentDeviceIndex = 1;
            }


            startPreview();
        }
    }


    /**
     * Public flag read only in showQuitToast; nothing in this class sets it.
     */
    public AtomicBoolean isCallEstablish = new AtomicBoolean(false);
    /**
     * Makes hangUp one-shot: after the first call, later calls return without toasts or teardown.
     */
    private boolean destroyRTC = false;

    public void doCalling() {
        // compareAndSet leaves the flag unchanged when it is already true, so calling any of the
        // three entry points again is harmless.
        mRunning.compareAndSet(false, true);
    }

    public void receive() {
        mRunning.compareAndSet(false, true);
        // Answering a call stops whatever sound AVChatSoundPlayer is playing, such as a ringtone,
        // before frames start drawing.
        AVChatSoundPlayer.instance().stop();
    }

    public void joinStarRoom(String room) {
        mRunning.compareAndSet(false, true);
    }

    /**
     * Stops the sound, releases the camera SurfaceTexture and detaches this listener, and shuts
     * the beauty pipeline only if a streaming context was ever obtained.
     */
    private void quit() {
        Log.e(TAG, "我结束");
        AVChatSoundPlayer.instance().stop();
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture.setOnFrameAvailableListener(null);
        }
        if (m_streamingContext != null)
            BeautyLifeManger.quit();
    }


    private boolean canSwitch = true;

    /**
     * 各种挂断的情况
     *
     * @param mode 挂断原因
     */
    public void hangUp(int mode) {
        if (destroyRTC) return;
        // Clearing mRunning first makes onDrawFrame stop drawing before the texture is released in
        // quit.
        mRunning.compareAndSet(true, false);
        destroyRTC = true;
        showQuitToast(mode);
        quit();

    }

    /**
     * Unlike hangUp, this skips the teardown and finishes the screen directly, so context must be
     * an Activity or the cast throws.
     */
    public void onHangUp(int mode) {
        showQuitToast(mode);
        ((Activity) context).finish();
    }

    private final AtomicBoolean mRunning = new AtomicBoolean(false);
    /**
     * Codes 6, 5, 14, 4/8/10 and 22 show a matching short toast; 0, 2, 12, 13 and any other code
     * show nothing.
     */
    public void showQuitToast(int quit) {
        switch (quit) {
            case 0:
            case 2:
                isCallEstablish.get();
                break;
            case 6:
                //对端忙
                Toast.makeText(context, R.string.avchat_peer_busy, Toast.LENGTH_SHORT).show();
                break;
            case 5:
                Toast.makeText(context, R.string.avchat_call_reject, Toast.LENGTH_SHORT).show();
                break;
            case 14:
                Toast.makeText(context, R.string.avchat_invalid_channel_id, Toast.LENGTH_SHORT).show();
                break;
            case 4:
            case 8:
            case 10:

                Toast.makeText(context, R.string.av_no_network, Toast.LENGTH_SHORT).show();
                break;
            case 22:
                Toast.makeText(context, R.string.star_is_offline, Toast.LENGTH_SHORT).show();
                break;
            case 12:
            case 13:
                break;
            default:


        }

    }

    /**
     * 时间
     */
    private long timeBase = 0;

    public long getTimeBase() {
        return timeBase;
    }

    public void setTimeBase(long timeBase) {
        this.timeBase = timeBase;
    }

    /**
     * Does nothing until switchCameraSurfaceTexture has obtained the streaming context; the index
     * chooses which camera starts.
     */
    private void startPreview() {

        if (m_streamingContext != null)
            m_streamingContext.startCapturePreview(m_currentDeviceIndex, 2, 124, null);
    }

    public void drawFrame() {
    }

    int[] mPictureTexture = new int[1];
    // the first frame after starting is skipped
    boolean mIsFristProcess = true;

    /**
     * Runs on the GL thread. It owns the display used for drawing and rebuilds it and the
     * SurfaceTexture on every surface creation.
     */
    class GLRenderer implements GLSurfaceView.Renderer {
        FullFrameRect mCameraDisplay;

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig eglConfig) {
            Log.e(TAG, "onSurfaceCreated");
            mCameraDisplay = new FullFrameRect(new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_EXT));
            // The texture uses the external-image program, which is the texture type a
            // SurfaceTexture needs for camera frames.
            mPictureTexture[0] = mCameraDisplay.createTextureObject();
            surfaceTexture = new SurfaceTexture(mPictureTexture[0]);
            // From now on every captured frame calls onFrameAvailable on the controller.
            surfaceTexture.setOnFrameAvailableListener(WangsuController.this);

            switchCameraSurfaceTexture();

        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            Log.e(TAG, "onSurfaceChanged " + width + " " + height);
            GLES20.glViewport(0, 0, width, height);
        }

        final float[] mtx = new float[16];

        @Override
        public void onDrawFrame(GL10 gl) {
            // Counts every draw call, including the ones that return early below.
            FPSUtil.fps(TAG);
            try {
                // Latches the newest camera frame and its transform; errors are printed and
                // drawing goes on with the previous matrix.
                surfaceTexture.updateTexImage();
                surfaceTexture.getTransformMatrix(mtx);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Returns while no call is active or after notifyPause, which nulls the display until
            // the next surface creation.
            if (!mRunning.get() || mCameraDisplay == null) {
                return;
            }
            // Requesting again here keeps the loop redrawing while the call runs, in addition to
            // the requests from onFrameAvailable.
            mGLSurfaceView.requestRender();
            if (mIsFristProcess) {
                mIsFristProcess = false;
                return;
            }
            mCameraDisplay.drawFrame(mPictureTexture[0], mtx);
            mGLSurfaceView.requestRender();

            float[] matrix = new float[]
                    {1, 0, 0, 0,
                            0, 1, 0, 0,
                            0, 0, 1, 0,
                            0, 0, 0, 1};
        }

        /**
         * The streaming context is fetched or created on the UI thread with the Activity and
         * license path, and an existing instance is reused. The SurfaceTexture must be connected
         * before initBeautyManager and startPreview, so preview frames reach the texture made in
         * onSurfaceCreated.
         */
        public void switchCameraSurfaceTexture() {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    m_streamingContext = NvsStreamingContext.getInstance();
                    if (m_streamingContext == null) {
                        m_streamingContext = NvsStreamingContext.init((Activity) context, Contact.LICENSE_FILE_PATH);
                    }
                    ///以SurfaceTexture作为控件
                    m_streamingContext.connectCapturePreviewWithSurfaceTexture(surfaceTexture);

                    initBeautyManager();

                    startPreview();
                }
            });
        }

        /**
         * Releases the display and nulls it, so onDrawFrame returns early until onSurfaceCreated
         * builds a new one.
         */
        public void notifyPause() {
            if (mCameraDisplay != null) {
                mCameraDisplay.release(false);
                mCameraDisplay = null;
            }


        }

        /**
         * Nulling the field lets the next onSurfaceCreated create a new texture and reconnect it,
         * and keeps quit from releasing it twice.
         */
        public void destroySurfaceTexture() {
            if (surfaceTexture != null) {
                surfaceTexture.release();
                surfaceTexture = null;
            }
        }
    }

}
