/*
 * A bottom dialog that loops a music file from the current recording point while a
 * MusicSpectrumProgress shows playback, and lets the user drag to pick where recording should
 * stop. Callers chain the setters before show(). onCreate then binds views, sets up the progress
 * widget and its drag listener, and prepares the player and starts the countdown when there is
 * music. A CountDownTimer polls the player every 100 ms and seeks back to curRecordTime once
 * playback reaches the chosen point. OK passes that point to the listener, and dismiss stops the
 * timer and releases the player.
 */
package com.norsanex.mokavideo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ScreenUtils;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.widget.MusicSpectrumProgress;

import java.io.File;

public class RecordCountDownDialog extends Dialog {
	/**
	 * In seconds, with a default of 15. Times here are seconds and are multiplied by 1000 before
	 * any player seek.
	 */
	private float totalRecordTime = 15f;
	@BindView(R.id.music_progress)
	MusicSpectrumProgress musicSpectrumProgress;
	@BindView(R.id.tv_progress_indication)
	TextView tvProgressIndication;
	@BindView(R.id.tv_ok)
	TextView tvOk;
	/**
	 * Seconds already recorded. Each loop of playback restarts from here.
	 */
	private float curRecordTime;
	private Context mContext;
	private CountDownTimer timer;
	private SimpleExoPlayer exoPlayer;
	private String musicPath;
	/**
	 * Millisecond offset into the music file where the clip begins. It is added to seeks and
	 * subtracted from the player position when computing played time.
	 */
	private long musicCutPoint;
	
	private CountDownListener mCountDownListener;
	
	/**
	 * Dim and blur are cleared so the screen behind the bottom dialog stays fully visible.
	 */
	public RecordCountDownDialog(@NonNull Context context) {
		super(context, R.style.DialogIos);
		mContext = context;
		InitDialog.initiBottomDialog(this);
		InitDialog.setDialogMatchParent(this);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
	}
	
	/**
	 * The setters return this for chaining. They must be called before show(), because onCreate
	 * reads these values.
	 */
	public RecordCountDownDialog setCurRecordTime(float curRecordTime) {
		this.curRecordTime = curRecordTime;
		return this;
	}
	
	public RecordCountDownDialog setTotalTime(float totalTime) {
		totalRecordTime = totalTime;
		return this;
	}
	
	public RecordCountDownDialog setMusicPath(String musicPath) {
		this.musicPath = musicPath;
		return this;
	}
	
	public RecordCountDownDialog setMusicCutPoint(int musicCutPoint) {
		this.musicCutPoint = musicCutPoint;
		return this;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_record_count_down);
		ButterKnife.bind(this);
		initView();
		initExoPlayer();
	}
	
	private void initView() {
		musicSpectrumProgress.setTime(curRecordTime, totalRecordTime);
		musicSpectrumProgress.setHasMusic(!TextUtils.isEmpty(musicPath));
		musicSpectrumProgress.setProgressChangedListener(new MusicSpectrumProgress.ProgressChangedListener() {
			@Override
			public void onProgress(float progress, float toTime, float touchX) {
				// With no music, dragging only moves the indicator label; no playback or countdown
				// starts.
				if (!TextUtils.isEmpty(musicPath)) {
					if (timer != null) {
						timer.cancel();
					}
					// Seconds become milliseconds in the file plus the clip offset. For example,
					// progress 4.5 with a cut point of 2000 seeks to 6500 ms.
					exoPlayer.seekTo((long) (progress * 1000) + musicCutPoint);
					exoPlayer.setPlayWhenReady(true);
					startCountDown(progress, toTime);
				}
				tvProgressIndication.setText(R.string.record_count_down_stop);
				// The label is measured with UNSPECIFIED specs so its width is known before layout
				// and can be used to place it.
				int w = View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED);
				int h = View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED);
				tvProgressIndication.measure(w, h);
				float indiWidth = tvProgressIndication.getMeasuredWidth();
				float screenWidth = ScreenUtils.getScreenWidth(mContext);
				// The label is placed by right margin, centred on the touch point and measured
				// from the right edge. For example, screen 1080, touchX 600 and label width 200
				// give 1080 - 600 - 100 = 380, then the value is clamped so the label stays fully
				// on screen.
				float realPointTouchX = (screenWidth - touchX - indiWidth / 2);
				if (realPointTouchX < 0) {
					realPointTouchX = 0;
				}
				if (realPointTouchX + indiWidth > screenWidth) {
					realPointTouchX = screenWidth - indiWidth;
				}
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvProgressIndication.getLayoutParams();
				layoutParams.setMargins(0, 0, (int) realPointTouchX, 0);
				tvProgressIndication.setLayoutParams(layoutParams);
				tvProgressIndication.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onDown() {
				// A new touch hides the label until the next progress callback shows it again.
				tvProgressIndication.setText(R.string.record_count_down_stop);
				tvProgressIndication.setVisibility(View.GONE);
			}
		});
	}
	
	private void initExoPlayer() {
		// 1. Create a default TrackSelector
		BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
		TrackSelection.Factory videoTrackSelectionFactory =
				new AdaptiveTrackSelection.Factory(bandwidthMeter);
		TrackSelector trackSelector =
				new DefaultTrackSelector(videoTrackSelectionFactory);
		// 2. Create the player
		LoadControl loadControl = new DefaultLoadControl();
		exoPlayer =
				ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(mContext), trackSelector, loadControl);
		// Loops the file if playback runs past its end.
		exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
		// The player is always created, but it is prepared and started only when a music path was
		// given.
		if (!TextUtils.isEmpty(musicPath)) {
			File file = new File(musicPath);
			setMediaSource(file);
			exoPlayer.seekTo((long) (curRecordTime * 1000));
			exoPlayer.setPlayWhenReady(true);
			startCountDown(curRecordTime, totalRecordTime);
		}
	}
	
	private void startCountDown(float curRecordTime, float totalRecordTime) {
		// Only one timer runs at a time; any earlier one is cancelled first.
		if (timer != null) {
			timer.cancel();
		}
		// Duration is the remaining time plus 100 ms, with a tick every 100 ms. For example, cur 3
		// and total 15 give 12100 ms.
		timer = new CountDownTimer((long) ((totalRecordTime - curRecordTime) * 1000) + 100,
				100) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Converts the player position to seconds into the clip. For example, position
				// 9500 with cut 2000 gives 7.5 s.
				float playedTime = (exoPlayer.getCurrentPosition() - musicCutPoint) * 1.0f / 1000;
				// Restarts when playback reaches the selected point, or when it falls more than 1
				// ms behind the widget's start play time, as happens after a jump backwards.
				if (playedTime >= musicSpectrumProgress.getProgress() ||
						(musicSpectrumProgress.getStartPlayTime() - playedTime > 0.001f)) {
					timer.cancel();
					//从当前录制位置重复播放
					musicSpectrumProgress.setPlayedTime(RecordCountDownDialog.this.curRecordTime);
					long newTotalTime = (long) (musicSpectrumProgress.getProgress() * 1000);
					exoPlayer.seekTo((long) (RecordCountDownDialog.this.curRecordTime * 1000) + musicCutPoint);
					startCountDown(RecordCountDownDialog.this.curRecordTime, newTotalTime);
				} else {
					musicSpectrumProgress.setPlayedTime(playedTime);
				}
			}
			
			@Override
			public void onFinish() {
				//从当前录制位置重复播放
				musicSpectrumProgress.setPlayedTime(RecordCountDownDialog.this.curRecordTime);
				// The same restart as in onTick, used if the timer runs out before a tick triggers
				// one.
				long newTotalTime = (long) (musicSpectrumProgress.getProgress() * 1000);
				exoPlayer.seekTo((long) (RecordCountDownDialog.this.curRecordTime * 1000) + musicCutPoint);
				startCountDown(RecordCountDownDialog.this.curRecordTime, newTotalTime);
			}
		};
		timer.start();
	}
	
	private void setMediaSource(File file) {
		DataSource.Factory dataSourceFactory =
				new DefaultDataSourceFactory(mContext, Util.getUserAgent(mContext, "mokavideo"));
		ExtractorsFactory extractorsFactory =
				new DefaultExtractorsFactory();
		
		MediaSource videoSource =
				new ExtractorMediaSource(Uri.fromFile(file), dataSourceFactory, extractorsFactory, null,
						null);
		// Prepares the file asynchronously; the caller's seek and play-when-ready take effect once
		// it has loaded.
		exoPlayer.prepare(videoSource);
	}
	
	@OnClick(R.id.tv_ok)
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_ok:
				// dismiss runs first, so the listener's onDismiss is called before onFinished,
				// which receives the selected progress in seconds.
				dismiss();
				if (mCountDownListener != null) {
					mCountDownListener.onFinished(musicSpectrumProgress.getProgress());
				}
				break;
		}
	}
	
	public void setCountDownListener(CountDownListener countDownListener) {
		mCountDownListener = countDownListener;
	}
	
	@Override
	public void dismiss() {
		// The timer is cancelled before the player is released, so no later tick can read the
		// position of a released player.
		if (timer != null) {
			timer.cancel();
		}
		if (exoPlayer != null) {
			exoPlayer.setPlayWhenReady(false);
			exoPlayer.stop();
			exoPlayer.release();
		}
		if (mCountDownListener != null) {
			mCountDownListener.onDismiss();
		}
		super.dismiss();
	}
	
	/**
	 * onFinished receives the widget's selected progress; onDismiss fires on every dismissal,
	 * including the one caused by OK.
	 */
	public interface CountDownListener {
		void onFinished(float cutTime);
		
		void onDismiss();
	}
}
