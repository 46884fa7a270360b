/*
 * Stand-in for the tiange rtmpplay library's PlayerManager (no artifact is served): the audience
 * side RTMP player. It passes the address to its IjkVideoView, keeps the state and reports it to
 * the listener, and decodes nothing.
 * States: 0 idle/stopped, 1 opening, 2 playing (pause and resume leave it at 2).
 */
package com.tiange.rtmpplay.manger;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tiange.rtmpplay.media.IjkVideoView;

public class PlayerManager {

    public interface PlayerStateListener {
        void onPlayerState(int nState);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IjkVideoView videoView;
    private PlayerStateListener listener;
    private int status = 0;

    public PlayerManager(Context context, IjkVideoView videoView) {
        this.videoView = videoView;
    }

    public void setPlayerStateListener(PlayerStateListener listener) {
        this.listener = listener;
    }

    /**
     * Opens the address; the playing state is reported on the main thread.
     */
    public void play(String url) {
        videoView.setVideoPath(url);
        videoView.start();
        setStatus(1);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (status == 1) {
                    setStatus(2);
                }
            }
        });
    }

    public void pause() {
        videoView.pause();
    }

    public void resume() {
        videoView.start();
    }

    public void stop() {
        videoView.stopPlayback();
        setStatus(0);
    }

    public void release() {
        stop();
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    public int getStatus() {
        return status;
    }

    private void setStatus(int status) {
        this.status = status;
        if (listener != null) {
            listener.onPlayerState(status);
        }
    }
}
