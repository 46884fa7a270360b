package com.norsanex.mokavideo.bean;

import android.graphics.Bitmap;

/**
 * A video found on the device: path, name, duration in ms and its thumbnail.
 */
public class LocalVideoBean {

    private String videoPath;
    private String videoName;
    /**
     * Milliseconds in an int; 90,000 is a 90-second clip.
     */
    private int duration;
    /**
     * Holds the decoded thumbnail in memory for as long as this bean is reachable.
     */
    private Bitmap bitmap;

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
