/*
 * Stand-in for the tiange rtmpplay library's IjkVideoView (no artifact is served): the view the
 * audience's RTMP stream would be drawn in. It keeps the address and play state it is given and
 * draws nothing.
 */
package com.tiange.rtmpplay.media;

import android.content.Context;
import android.widget.FrameLayout;

public class IjkVideoView extends FrameLayout {

    private String videoPath;
    private boolean playing;

    public IjkVideoView(Context context) {
        super(context);
    }

    public void setVideoPath(String path) {
        videoPath = path;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void start() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public void stopPlayback() {
        playing = false;
        videoPath = null;
    }

    public boolean isPlaying() {
        return playing;
    }
}
