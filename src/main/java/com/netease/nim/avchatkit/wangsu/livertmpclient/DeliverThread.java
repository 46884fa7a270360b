/*
 * Streams encoded AAC audio and H.264 video to an RTMP server through RTMPDeliver. Producers push
 * frames into two concurrent queues, but only while connected. A worker thread created by start()
 * connects, then calls deliverUnit in a loop; each call sends one unit, picked by shared packet
 * index and timestamp, with a cumulative send tick. If a send fails, deliverUnit reports the
 * closed connection, calls stop() and returns RE_RECONNECT. The worker then closes the link and
 * posts a message, so the Handler calls start again with the stored URL. The time each video send
 * takes feeds the lost-packet ratios.
 */
package com.netease.nim.avchatkit.wangsu.livertmpclient;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.example.deliver.RTMPDeliver;
import com.netease.nim.avchatkit.wangsu.MagicModule;

import java.util.concurrent.ConcurrentLinkedQueue;

public class DeliverThread {

	public static int PACKET_TYPE_AUDIO = 8;
	public static int PACKET_TYPE_VIDEO = 9;
	boolean isPrevAudioPacket = false;
	long mAudioTick;
	long mVideoTick;
	boolean isRunning = false;
	private long mSendTick = 0;
	private boolean isConnect = false;
	private int mSendedAudioCount = 0;

	private MagicModule.IStatusCallback mCallback;

	private Object mIndexObject = new Object();
	// 包ID
	private int mPacketIndex = 0;
	private ConcurrentLinkedQueue<MediaUnit> mVideoQueue = new ConcurrentLinkedQueue<MediaUnit>();
	private ConcurrentLinkedQueue<MediaUnit> mAudioQueue = new ConcurrentLinkedQueue<MediaUnit>();
	private RTMPDeliver mDeliver = new RTMPDeliver();

	private String strSendUrl = null;
	private int nTmiesErorr = 0;
	private final int RE_DONE = 0;
	private final int RE_RECONNECT = 1;

	private long m_lTotalDataCount = 0;		// 上行统计 当前总包
	private long m_lLostDataCount = 0;		// 上行统计 当前总丢包
	private long m_lCurTotalDataCount = 0;
	private long m_lCurLostDataCount = 0;

	private final int WM_RECONNECT_START = 1;

	/**
	 * Frames are dropped until the worker has connected. The offset argument is not read, and the
	 * array reference itself is queued.
	 */
	public void addAACData(byte[] aac, int offset, long timeStamp) {
		if(!isConnect){
			return;
		}
		// One counter is shared by audio and video, so deliverUnit can tell which of the two queue
		// heads arrived first.
		synchronized (mIndexObject) {
			mPacketIndex++;
		}
		mAudioQueue.add(new MediaUnit(aac, PACKET_TYPE_AUDIO, timeStamp, mPacketIndex, 0));
	}

	public void add264Data(byte[] h264, int offset, long timeStamp, int iIsKeyFrame) {
		if(!isConnect){
			return;
		}
		synchronized (mIndexObject) {
			mPacketIndex++;
		}
		mVideoQueue.add(new MediaUnit(h264, PACKET_TYPE_VIDEO, timeStamp, mPacketIndex, iIsKeyFrame));
	}

	public void setCallback(MagicModule.IStatusCallback callback){
		mCallback = callback;
	}

	public boolean isConnected(){
		return isConnect;
	}

	@SuppressLint("HandlerLeak")
	private Handler mainHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 重新连接
			if (msg.what == WM_RECONNECT_START) {
				start(strSendUrl);
			}
		}
	};

	/**
	 * Each call starts a new worker thread, which reads isRunning and isConnect, the fields this
	 * object shares with producers and with stop().
	 */
	public void start(final String mUrl) {
		isRunning = true;
		strSendUrl = mUrl;
		final Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				int nRetValues = RE_DONE;
				if(isRunning){
					// When connect fails, isConnect stays false, the loop below breaks at once,
					// and nRetValues remains RE_DONE, so no reconnect is scheduled.
					if (connect(mUrl)) {
						isConnect = true;
					}else{
						if(mCallback != null){
							Log.i("DeliverThread", "connect to rtmp server error!!!");
							mCallback.onRtmpStatus(MagicModule.RTMP_CONNECT_FAIL);
						}
					}
				}

				if(isConnect){
					if(mCallback != null)
						mCallback.onRtmpStatus(MagicModule.RTMP_CONNECT_SUCCESS);
				}

				m_lTotalDataCount = 0;
				m_lLostDataCount = 0;

				m_lCurTotalDataCount = 0;
				m_lCurLostDataCount = 0;
				// Ends when stop() clears isRunning or a failed send clears isConnect. An
				// empty-queue pass returns RE_DONE without sleeping, so the loop spins until data
				// arrives.
				while (isRunning) {

					if (isConnect) {
						nRetValues = deliverUnit();
					} else {
						break;
					}
				}

				// Closing here, after the loop, means stop() itself never closes the link; the
				// worker does it once it sees the flags.
				mDeliver.Close();
				isConnect = false;
				mSendTick = 0;
				mAudioTick = mVideoTick = 0;

				if( nRetValues ==  RE_RECONNECT)
				{
					Message msg = new Message();
					msg.what = WM_RECONNECT_START;
					mainHandler.sendMessage(msg);
				}

			}
		});
		thread.start();

	}

	private boolean connect(String strUrl) {
		mSendTick = 0;
		mAudioTick = mVideoTick = 0;
		// Any nonzero result from Connect counts as success.
		if (mDeliver.Connect(strUrl) != 0)
			return true;
		return false;
	}

	/**
	 * Sends at most one unit per call. With both queues filled, the lower index wins, with video
	 * taking ties, but an earlier video timestamp overrides this. Example: audio index 5 at 100 ms
	 * and video index 6 at 90 ms; index picks audio, then 90 < 100 switches to video.
	 */
	private int deliverUnit() {
		MediaUnit unit = null, audioUnit = null, videoUnit = null;
		// 音频
		audioUnit = mAudioQueue.peek();
		videoUnit = mVideoQueue.peek();

		if (audioUnit != null && videoUnit != null) {
			// 按包序号和时间戳选择先发送的包
			unit = audioUnit;
			if (videoUnit.index <= unit.index) {
				unit = videoUnit;
			}
			if (videoUnit.timestamp < audioUnit.timestamp)
				unit = videoUnit;
			mSendedAudioCount = 0;
		}
		if (audioUnit == null) {
			unit = videoUnit;
		}

		if (videoUnit == null) {
			unit = audioUnit;
		}
		if (unit != null) {
			if (unit.type == PACKET_TYPE_AUDIO) {
				mAudioQueue.poll();
			} else {
				mVideoQueue.poll();
			}

		} else
			return RE_DONE;

		// Each stream's delta is taken from its own last timestamp. Both ticks start at 0, so the
		// first unit of a stream adds its whole timestamp to mSendTick.
		int deliver_time = 0;
		if (unit.type == PACKET_TYPE_AUDIO) {
			deliver_time = (int) (unit.timestamp - mAudioTick);
			mAudioTick = unit.timestamp;
			mSendedAudioCount++;
			isPrevAudioPacket = true;
		} else {
			deliver_time = (int) (unit.timestamp - mVideoTick);
			mVideoTick = unit.timestamp;
			mSendedAudioCount = 0;
			// Example: video at 1000 then 1200 gives 200, cut to 50 once audio has been sent. If
			// the previous unit was audio, 1 is used instead, and anything below 1 is raised to 1.
			if (deliver_time > 50 && mAudioTick != 0)
				deliver_time = 50;

			if (isPrevAudioPacket) {
				deliver_time = 1;
				isPrevAudioPacket = false;
			}
			if (deliver_time < 1)
				deliver_time = 1;
		}
		// mSendTick only grows and is cut to int for Send. Connecting again resets it to 0.
		mSendTick = mSendTick + deliver_time;
		long begintime = System.currentTimeMillis();
		int lRet = mDeliver.Send(unit.rawData, unit.type, (int) mSendTick);
		if(lRet < 0)
		{
			nTmiesErorr ++;
			// The counter starts at zero, so one negative result from Send is enough to tear down
			// and reconnect.
			if(nTmiesErorr>=1)
			{
				nTmiesErorr=0;
				Log.d("chyInfo", "推流失败");
				if(mCallback != null){
					mCallback.onRtmpStatus(MagicModule.RTMP_CONNECTION_CLOSED);
				}
				isConnect = false;
				//断开连接 退出

				stop();

				return RE_RECONNECT;
			}

		}
		long endtime = System.currentTimeMillis();


		// Only video is counted. A send is counted as lost when it blocks over 20 ms for a key
		// frame, or over 10 ms for other frames.
		if (unit.type == PACKET_TYPE_VIDEO) {
			m_lTotalDataCount++;
			m_lCurTotalDataCount++;
			if (unit.keyframe > 0) {
				if(endtime - begintime > 20)
				{
					m_lLostDataCount++;
					m_lCurLostDataCount++;
				}
			}
			else
			{
				if(endtime - begintime > 10)
				{
					m_lLostDataCount++;
					m_lCurLostDataCount++;
				}
			}


		}


		// Pauses longer (20 ms) when either queue is empty, and 10 ms when both hold data.
		long lSleep = 0;
		if(mAudioQueue.size() == 0 || mVideoQueue.size() == 0)
			lSleep = 20;
		else
			lSleep = 10;
		try {

			Thread.sleep(lSleep);

		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		return RE_DONE;
	}

	/**
	 * Flags the loop to end and drops the queued frames and statistics. The connection is closed
	 * later by the worker.
	 */
	public void stop() {
		Log.d("chyInfo", " 视频服务器停止  stop");
		mPacketIndex = 0;
		mVideoQueue.clear();
		mAudioQueue.clear();
		isRunning = false;

		m_lTotalDataCount = 0;
		m_lLostDataCount = 0;

		m_lCurTotalDataCount = 0;
		m_lCurLostDataCount = 0;

	}

	class MediaUnit {
		byte[] rawData;
		int type;
		int index = 0;
		long timestamp;
		int keyframe = 0;
		public MediaUnit(byte[] data, int dataType, long time, int packetIndex, int keyframe) {
			this.rawData = data;
			this.type = dataType;
			this.index = packetIndex;
			this.timestamp = time;
			this.keyframe = keyframe;
		}
	}

	/**
	 * Lost ratio since start; 0 when no video has been sent. Example: 3 lost of 120 gives 0.025.
	 */
	public float GetAllUpLostValue()
	{
		float flog =  0.0f;
		if(m_lTotalDataCount != 0)
			flog =  (float)m_lLostDataCount/m_lTotalDataCount;

		return flog;
	}

	/**
	 * Same ratio over the window since the last ResetCurStatistics call.
	 */
	public float GetCurUpLostValue()
	{
		float flog =  0.0f;
		if(m_lCurTotalDataCount != 0)
			flog =  (float)m_lCurLostDataCount/m_lCurTotalDataCount;
		return flog;
	}

	public void ResetCurStatistics()
	{
		m_lCurTotalDataCount = 0;
		m_lCurLostDataCount = 0;
	}

}
