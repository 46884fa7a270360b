/*
 * Runs a camera-and-microphone publishing session. startPreview adds a FrameLayout holding a
 * GLSurfaceView to the given container or activity and starts the AAC encoder. Once the layout has
 * a size, it builds the VideoEchoDisplay that produces H.264. The audio and video callbacks time
 * each encoded buffer against a shared start tick and pass a copy to the DeliverThread, which
 * startConnect starts with a URL. m_nRunStatus gates both callbacks, so buffers are dropped until
 * the posted layout step runs and again after onDestroy. The video callback also runs
 * BaseStatisticsInfo timers whose flags trigger ping probes and JSON uploads through
 * HttpRequestManager.
 */
package com.netease.nim.avchatkit.wangsu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.netease.nim.avchatkit.wangsu.livertmpclient.DeliverThread;
import com.netease.nim.avchatkit.wangsu.tiange.Statistics.BaseStatisticsInfo;
import com.netease.nim.avchatkit.wangsu.tiange.Statistics.HttpRequestManager;
import com.netease.nim.avchatkit.wangsu.tiange.Statistics.PingNetWork;
import com.netease.nim.avchatkit.wangsu.tiange.display.RecordVideoDisplay;
import com.netease.nim.avchatkit.wangsu.tiange.display.VideoEchoDisplay;
import com.netease.nim.avchatkit.wangsu.tiange.encoder.AudioAACEncoder;

public class MagicModule {
    public static int  AVSTATUS_ENCODER_OPEN_FAIL           = 0;
    public static int  AVSTATUS_CAMERA_OPEN_FAIL            = 1;
    public static int  AVSTATUS_AUDIO_OPEN_FAIL             = 2;
    public static int  RTMP_CONNECT_FAIL                    = 3;
    public static int  RTMP_CONNECT_SUCCESS                 = 4;
    public static int  RTMP_CONNECTION_CLOSED               = 5;

    /**
     * Run states held in m_nRunStatus; only STATUS_STOP is tested by the encoder callbacks, which
     * drop all data while it is set.
     */
    private int STATUS_STOP = 0;
    private int STATUS_RUN                                  = 1;
    private int STATUS_PAUSE                                = 2;
    private Activity mContext                               = null;
    private ViewGroup mViewGroup = null;
    /**
     * Wall-clock time of the first encoded buffer, audio or video; video timestamps are measured
     * from it, and 0 means not yet started.
     */
    private long mStartTick                                 = 0;
    private GLSurfaceView mGlSurfaceView                    = null;
    private long mAudioCurTick                              = 0;
    private long mVideoCurTick                              = 0;
    private int  mDefaultBitrate                            = 600;
    private int  mDefaultFps                                = 20;
    private int  m_nRunStatus                               = STATUS_STOP;
    private AudioAACEncoder  mAudioEncorder                 = null;
    /**
     * Built eagerly here, set to null by onDestroy and rebuilt by the next startPreview.
     */
    private DeliverThread    mRtmpDeliver                   = new DeliverThread();
    private VideoEchoDisplay mVideoEcho                     = null;
    private RecordVideoDisplay mRecordVideoEcho             = null;
    private FrameLayout framelayout 						= null;
    private IStatusCallback mStatusCallback					= null;

    private int m_nOutWidth = 0;
    private int m_nOutHeight = 0;
    private int m_userid = 0;

    /**
     * Statistics collector created in startPreview; its flags are polled on every video frame and
     * it is reset by doInit after each upload.
     */
    private BaseStatisticsInfo m_pHostStatistics = null;
    //10分钟Tsid服务器Ip
    private String m_strServerIP = "0.0.0.0";
    /**
     * Stays false until the first H.264 frame arrives, and StartHostStatistical does nothing while
     * it is false, so a session with no video uploads nothing.
     */
    private boolean bStartStatistical = false;
    private String m_strRoomIp = "0.0.0.0";
    private String m_strRoomProxyIp = "0.0.0.0";
    private int m_nPlatform = 3;
    private int m_roomid = 0;
    private String strChannelName = null;
    /**
     * Values written to BaseStatisticsInfo.nDataType and sent as the DataType field of the
     * uploaded JSON.
     */
    public static final int DataType_Normal = 1;
    public static final int DataType_Warning = 2;
    public static final int DataType_10Min = 3;


    public interface IStatusCallback {
        void onMediaStatus(int errorCode);
        void onRtmpStatus(int errorCode);
    }

    public MagicModule(Activity context, ViewGroup viewGroup, int nWidth, int nHight, int bitrate) {
        m_nOutWidth = nWidth;
        // Rounds the output width to the nearest multiple of 16, for example 540 becomes (548 /
        // 16) * 16 = 544; the height is used as given.
        m_nOutWidth = (m_nOutWidth + 8) / 16 * 16;
        m_nOutHeight = nHight;
        mContext = context;
        mViewGroup = viewGroup;
        mDefaultBitrate = bitrate;
    }

    public void startPreview() {
        // The view objects are new on each call, so calling again after deleteInput builds a fresh
        // preview.
        mGlSurfaceView = new GLSurfaceView(mContext); 
        
    	framelayout = new FrameLayout(mContext);
        if (mViewGroup != null) {
			mViewGroup.addView(framelayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		} else {
			mContext.addContentView(framelayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		}

        // Audio starts at once, but m_nRunStatus only becomes STATUS_RUN inside the posted
        // runnable below, so AAC buffers delivered before it runs are discarded.
        mAudioEncorder = new AudioAACEncoder(mAudioClient);
        mAudioEncorder.start();
        
        // Size the preview to a 9:16 aspect ratio inside the container, centred
        framelayout.post(new Runnable() {
            public void run() {
            	
            	final float nInputWidth = framelayout.getWidth();
            	final float nInputHeight = framelayout.getHeight();
            	float displayAdaptionX = -1;
            	float displayAdaptionY = -1;
            	// Takes the short-side to long-side ratio whichever way the container is oriented.
            	if(nInputWidth < nInputHeight) {
            		displayAdaptionX = nInputWidth / nInputHeight;
            	} else {
            		displayAdaptionX = nInputHeight / nInputWidth;
            	}
            	
            	// A container wider than 9:16 keeps its width and gets a taller view: at 1080x1800
            	// the ratio is 0.6, so the height becomes 0.6 / 0.5625 * 1800 = 1920. A narrower
            	// container keeps its height and widens the view: at 1080x2340 the ratio is about
            	// 0.4615, so the width becomes about 1316.
            	if(displayAdaptionX - 0.5625f > 0.00001) {
            		displayAdaptionY = (int)(displayAdaptionX/0.5625f * nInputHeight);
            		displayAdaptionX = nInputWidth;
            		
            	}else if(0.5625f - displayAdaptionX > 0.00001) {
            		displayAdaptionX = (int)(0.5625f/displayAdaptionX * nInputWidth);
            		displayAdaptionY = nInputHeight;
            	} else {
            		displayAdaptionX = nInputWidth;
            		displayAdaptionY = nInputHeight;
            	}
            	
            	ViewGroup.LayoutParams viewparams = new ViewGroup.LayoutParams((int)displayAdaptionX, (int)displayAdaptionY);
            	framelayout.addView(mGlSurfaceView, viewparams);
            	// Shifts the oversized view back by half its overflow so that it stays centred; in
            	// the 1080x1800 case it moves by (1800 - 1920) / 2 = -60.
            	if(displayAdaptionY > nInputHeight) {
            		mGlSurfaceView.setTranslationY((nInputHeight - displayAdaptionY)/2.0f);
            	}
            	if(displayAdaptionX > nInputWidth) {
            		mGlSurfaceView.setTranslationX((nInputWidth - displayAdaptionX)/2.0f);
            	}
            	
                // The display is created on the UI thread after sizing, so every setter below that
                // checks mVideoEcho for null silently does nothing before this point.
                mVideoEcho = new VideoEchoDisplay(mContext, mGlSurfaceView, mVideoCallback, m_nOutWidth, m_nOutHeight,1280, 720, mDefaultBitrate);

                mVideoEcho.SetRecordingState(true);
                mVideoEcho.OnResume();
                m_nRunStatus = STATUS_RUN;

            }});
        
        
        if(mRtmpDeliver == null) {
        	mRtmpDeliver = new DeliverThread();
        }
        // The callback reaches the DeliverThread only here, so setStatusCallback must be called
        // before startPreview for RTMP status reports to arrive.
        if(mStatusCallback != null) {
        	mRtmpDeliver.setCallback(mStatusCallback);
        }
        
        if(m_pHostStatistics == null) {
        	m_pHostStatistics = new BaseStatisticsInfo();
        }
        m_pHostStatistics.doInit();
        m_pHostStatistics.isUserType = 0;
    }

    public void SetRecordingState(boolean isRecording) {
        if(mVideoEcho != null) {
            mVideoEcho.SetRecordingState(isRecording);
        }
    }
    
    public void startAudioRecord() {
    	if(mAudioEncorder != null) {
    		mAudioEncorder.start();
    	}
    }

    public void startConnect(String url) {
        // Ignored while already connected; it also starts a type-2 ping on the same URL, whose
        // reply sets m_strServerIP through handlerPing.
        if(mRtmpDeliver != null && !mRtmpDeliver.isConnected()) {
            mRtmpDeliver.start(url);
            new PingNetWork(2, handlerPing, url, -1).start();
        }
    }
    
    public void disconnect() {
        if(mRtmpDeliver != null && mRtmpDeliver.isConnected()) {
            mRtmpDeliver.stop();
        }
    }
    
    public void deleteInput()  {
        // The field is cleared at once and again inside the runnable, so a second call before the
        // runnable runs returns here instead of posting a second removal.
        if (framelayout == null) return;
    	// Captured locally because framelayout is set to null before the posted runnable runs.
    	final FrameLayout mLayout = framelayout;
        mLayout.post(new Runnable() {
            public void run() {
                mLayout.removeAllViews();
            	((ViewGroup)mLayout.getParent()).removeView(mLayout);
            	mVideoEcho.OnDestroy();
            	mVideoEcho.OnDelete();
            	mVideoEcho = null;
            	framelayout = null;
            }});
        framelayout = null;
    }

    public void setFrameRate(int framerate) {
        mDefaultFps = framerate;
    	if(mVideoEcho != null) {
    		mVideoEcho.SetFramerate(mDefaultFps);
    	}
    }
    
    public int getRenderfps() {
    	if(mVideoEcho != null) {
    		return mVideoEcho.GetRenderfps();
    	}
    	return 0;
    }
    
    public void closeCamera()  {
        onDestroy();
    }
    
    public void onPause() {
        if (mVideoEcho != null){
            mVideoEcho.OnPause();
        }

        if (mAudioEncorder != null){
        	mAudioEncorder.Pause();
        }
         
        m_nRunStatus = STATUS_PAUSE;
    }
    
    public void openOrCloseAudio(boolean bOpen) {
    	if (mAudioEncorder != null){
    		if(bOpen) {
    			mAudioEncorder.Resume();
    		} else {
    			mAudioEncorder.Pause();
    		}
        }
    }

    public void switchCamera() {
    	if(mVideoEcho != null) {
            mVideoEcho.switchCamera();
        }
    }

    /**
     * Reports true when no display exists yet.
     */
    public boolean isFrontCamera() {
        if(mVideoEcho != null) {
            return mVideoEcho.isFrontCamera();
        }
        return true;
    }

    public void toggleMute() {
    	if(mAudioEncorder != null) {
            mAudioEncorder.toggleMute();
        }
    }

    /**
     * Reports muted when no encoder exists.
     */
    public boolean isMute() {
        if(mAudioEncorder != null) {
            return mAudioEncorder.isMute();
        }
        return true;
    }

    public void onResume()
    {
        m_nRunStatus = STATUS_RUN;

        if (mVideoEcho != null){
            mVideoEcho.OnResume();
        }

        if (mAudioEncorder != null){
            mAudioEncorder.Resume();
        }
    }
    
    /**
     * Resetting the ticks makes the next session restart its timestamps from a new start tick.
     */
    public void onDestroy() {
        m_nRunStatus = STATUS_STOP;
    	mAudioCurTick = 0;
    	mStartTick = 0;
    	mVideoCurTick = 0;

        if (mVideoEcho != null) {
    	    mVideoEcho.OnDelete();
		    mVideoEcho.OnDestroy();
        }

        if(mAudioEncorder != null) {
            mAudioEncorder.stop();
        }

        // Sends a final Normal-type report before the deliverer is stopped, while
        // StartHostStatistical can still read its lost rates.
        if(m_pHostStatistics != null) {
            Log.d("chyInfo", "开始上传主播信息");
            m_pHostStatistics.nDataType = DataType_Normal;
            StartHostStatistical();
        }
        
        // Dropping the deliverer makes later startConnect and disconnect calls do nothing until
        // startPreview builds a new one.
        if(mRtmpDeliver != null) {
            mRtmpDeliver.stop();
            mRtmpDeliver = null;
        }
    }
    
    public void switchLight(boolean bLight) {
    	if(mVideoEcho != null) {
    		mVideoEcho.switchLight(bLight);
        }
    }
    
    public void setStatusCallback(IStatusCallback callback) {
    	mStatusCallback = callback;
    }
    
    public void setColorLevel(float level) {
    	if(mVideoEcho != null) {
    		mVideoEcho.setColorLevel(level);
    	}
    }
    
    public void setBlurLevel(float level){
    	if(mVideoEcho != null) {
    		mVideoEcho.setBlurLevel(level);
    	}
    }
    
    public void setRedLevel(float level){
    	if(mVideoEcho != null) {
    		mVideoEcho.setRedLevel(level);
    	}
    }
    
    public void setCheekThin(float level){
    	if(mVideoEcho != null) {
    		mVideoEcho.setCheekThin(level);
    	}
    }
 
    public void setEnlargeEye(float level){
    	if(mVideoEcho != null) {
    		mVideoEcho.setEnlargeEye(level);
    	}
    }
 
    private AudioAACEncoder.AudioClient mAudioClient = new AudioAACEncoder.AudioClient() {
        public void OnAACData( byte []chDataAac, int nLen) {
        	if( m_nRunStatus == STATUS_STOP ) return;
        	
        	// The deliverer is read on every buffer, so after onDestroy nulls it the STATUS_STOP
        	// check above is what keeps this from running.
        	DeliverThread runClient = (DeliverThread)mRtmpDeliver;
			if (mStartTick == 0) {
				mStartTick = System.currentTimeMillis();
			}
			
			// Copies the buffer because the encoder may reuse chDataAac after this callback
			// returns.
			byte []encbuf = new byte[nLen];
			System.arraycopy(chDataAac, 0, encbuf, 0, nLen);
			runClient.addAACData(encbuf, nLen, mAudioCurTick);
			// Audio timestamps advance by a fixed 23 per AAC buffer rather than by wall-clock
			// time, while video timestamps below use elapsed wall-clock time.
			mAudioCurTick += 23;
        }

        // An audio failure tears down the whole session, including video and the preview views,
        // before the caller is notified.
        public void OnAudioStatus(int errorCode) {
            closeCamera();
            deleteInput();
            if (mStatusCallback != null) {
		mStatusCallback.onMediaStatus(errorCode);
	    }
        }
    };
    private VideoEchoDisplay.IVideoCallbak mVideoCallback = new VideoEchoDisplay.IVideoCallbak() {
    	long lastTimestamp = 0;
        int fps = 0;
    	public void OnH264Data( byte []chDataH264, int nLen, int nKeyFrame) {
    		if( m_nRunStatus == STATUS_STOP ) return;

            bStartStatistical = true;
            DeliverThread runClient = (DeliverThread)mRtmpDeliver;

            // The very first video frame, when no audio has arrived yet, is stamped 0; later
            // frames get milliseconds since mStartTick.
            if (mStartTick == 0) {
                mStartTick = System.currentTimeMillis();
            }
            else
            {
                mVideoCurTick = System.currentTimeMillis() - mStartTick;
            }

            if (lastTimestamp == 0) {
                lastTimestamp = mStartTick;
            }
            ++fps;
            long now = System.currentTimeMillis();
            if (lastTimestamp != 0 && now - lastTimestamp >= 1000) {
                fps = 0;
                lastTimestamp = now;
            }

            byte []encbuf = new byte[nLen];
            System.arraycopy(chDataH264, 0, encbuf, 0, nLen);
            runClient.add264Data(encbuf, nLen, mVideoCurTick, nKeyFrame);
            
            // onTimeRun advances the collector's timers once per frame; the flags tested below are
            // set by it.
            if( m_pHostStatistics != null ) {
                bStartStatistical = true;
                m_pHostStatistics.onTimeRun();
                if(m_pHostStatistics.bStartTestingRealTimeLostFrame) {
                    float lostrate = runClient.GetCurUpLostValue();
                    Log.d("chyInfo", "开始检测丢包率 = " + lostrate);
                    // A current upload loss above 5 percent, for example 0.07, sends an immediate
                    // Warning report.
                    if(lostrate > 0.05) {
                        m_pHostStatistics.nDataType = DataType_Warning;
                        StartHostStatistical();
                    }
                }
                if(m_pHostStatistics.bStartTestingInvalTenMin) {
                    Log.d("chyInfo", "10分钟时间到，发送数据 - 主播端");
                    // At each 10-minute mark, a measured delay under 500 is reported as the
                    // routine 10Min type and anything higher as a Warning.
                    if(m_pHostStatistics.m_nDealy < 500)
                    {
                        m_pHostStatistics.nDataType = DataType_10Min;
                    } else {
                        m_pHostStatistics.nDataType = DataType_Warning;
                    }
                    StartHostStatistical();
                }

                if (m_pHostStatistics.bStartTestingDelay) {
                    Log.d("chyInfo", "开始检测网络延时");
                    // The delay probe targets the server address learned from the type-2 ping; its
                    // result returns through handlerPing message 0.
                    new PingNetWork(0, handlerPing, m_strServerIP, -1).start();
                }

                if (m_pHostStatistics.bStartTestingInvalFiveMin) {
                    Log.d("chyInfo", "每5分钟清空一次最近丢包率/丢帧率 - 主播端");
                    runClient.ResetCurStatistics();
                }
            }
    	}
    	
        public void OnEncodeStatus(int errorCode) {
            closeCamera();
            deleteInput();
            if (mStatusCallback != null) mStatusCallback.onMediaStatus(errorCode);
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler handlerPing = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what)
            {
                // Message 0 carries a measured delay in arg2; a delay above 500 sends a Warning
                // report at once.
                case 0 :
                    if(m_pHostStatistics != null)
                    {
                        m_pHostStatistics.setDelay(msg.arg2);
                        if(m_pHostStatistics.m_nDealy > 500)
                        {
                            Log.d("chyInfo", "数据延时超过500ms，发送数据 - 主播端");
                            m_pHostStatistics.nDataType = DataType_Warning;
                            StartHostStatistical();
                        }
                    }
                    break;
                // Message 2 carries the server address resolved by the ping that startConnect
                // launches.
                case 2 :
                    m_strServerIP = msg.obj.toString();
                    break;
            }

        }
    };
    
    private void StartHostStatistical() {
        if(!bStartStatistical) return;

        Log.d("chyInfo", "主播端开始统计");
        if(m_pHostStatistics == null || mRtmpDeliver == null) return;

        if(!m_pHostStatistics.bDataValidity) return;

        float fRealTimeUpLostRate = 0.0f;
        // Warning reports use the loss rate of the current window, reset every five minutes; other
        // types use the overall rate.
        if(m_pHostStatistics.nDataType != DataType_Warning)
        {
            fRealTimeUpLostRate = mRtmpDeliver.GetAllUpLostValue();
        } else {
            fRealTimeUpLostRate = mRtmpDeliver.GetCurUpLostValue();
        }

        // The overall-rate argument is passed as 0, so only the rate chosen above is sent, in the
        // Realuplostrate field.
        UpLoadHostVideIinfo(m_pHostStatistics, 0, fRealTimeUpLostRate);
    }
    
    private void UpLoadHostVideIinfo( BaseStatisticsInfo pHostStatistics, float fUplostRate, float fUpRealTimeLostRate)
    {
        Log.d("chyInfo", "数据准备中");
    	// The 25 entries fill the 25 placeholders of the format string in order, so adding a field
    	// means changing both together.
    	Object [] aa = new Object[25];
    	aa[0] = m_nPlatform;
    	aa[1] = pHostStatistics.getPackageName(mContext.getBaseContext());
        aa[2] = strChannelName != null ? strChannelName : pHostStatistics.getAppName(mContext.getBaseContext());
    	aa[3] = "1.0.0";
    	aa[4] = m_userid;
    	aa[5] = pHostStatistics.getSystem(mContext.getBaseContext());
    	aa[6] = pHostStatistics.getDevice(mContext.getBaseContext());
    	aa[7] = pHostStatistics.getSystemVersion(mContext.getBaseContext());
    	aa[8] = pHostStatistics.getSDKVersion(mContext.getBaseContext());
    	aa[9] = pHostStatistics.nDataType;
    	// A delay of -1, meaning no measurement, is sent as 0.
    	aa[10] = pHostStatistics.m_nDealy == -1 ? 0 : pHostStatistics.m_nDealy;
    	aa[11] = m_roomid;
    	aa[12] = m_pHostStatistics.getStrBegin();
    	aa[13] = m_pHostStatistics.getStrEnd();      
    	aa[14] = m_nOutWidth;
    	aa[15] = m_nOutHeight;
    	aa[16] = m_pHostStatistics.getNetworkType(mContext.getBaseContext());
    	aa[17] = m_strServerIP;
    	aa[18] = m_strRoomIp;
    	aa[19] = m_strRoomProxyIp;
    	aa[20] = fUplostRate;
    	aa[21] = fUpRealTimeLostRate;
    	aa[22] = pHostStatistics.getCpu();
    	aa[23] = pHostStatistics.getMemory(mContext.getBaseContext());
        aa[24] = pHostStatistics.getFrame();
    	String strLog = String.format("{\"Platform\":%d,\"AppName\":\"%s\",\"ChannelName\":\"%s\",\"AVMoudleVersion\":\"%s\",\"Useridx\":%d,\"System\":\"%s\",\"Device\":\"%s\",\"Systemversion\":\"%s\",\"Sdkversion\":\"%s\",\"DataType\":%d,\"Delay\":%d,\"net\":[{\"Roomid\":%d,\"Begin\":\"%s\",\"End\":\"%s\",\"Width\":%d,\"Height\":%d,\"Type\":%d,\"Tsip\":\"%s\",\"Roomip\":\"%s\",\"Roomproxyip\":\"%s\",\"Uplostrate\":%f,\"Realuplostrate\":%f,\"Cpu\":%f,\"Memory\":%f,\"Framerate\":%f}]}", aa );

        // The request is created with bCanNet set to true only when no delay has been measured.
        boolean bCanNet = pHostStatistics.m_nDealy == -1;
        new HttpRequestManager(strLog, 0, m_strServerIP, bCanNet).start();
    	// Resets the collector after every upload, so each report covers only the period since the
    	// previous one.
    	pHostStatistics.doInit();
    }

    public void setRoomInfo(int userId, String strRoomIp, String strRoomProxyIp, int nPlatform, String strChannelName) {
        m_userid = userId;
        // A null argument keeps the earlier value, but userId and nPlatform are always
        // overwritten.
        if(strRoomIp != null) m_strRoomIp = strRoomIp;
        if(strRoomProxyIp != null) m_strRoomProxyIp = strRoomProxyIp;
        m_nPlatform = nPlatform;
        if(strChannelName != null) this.strChannelName = strChannelName;
    }

}
