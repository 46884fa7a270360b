/*
 * Holds a call's video width, height, frame rate and bitrate, with defaults of 480x848, 15 and 610
 * under the no-argument constructor. Being Parcelable, it can be passed between Android
 * components.
 */
package com.netease.nim.avchatkit.shengwangavkit;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoConfiguration implements Parcelable {
    //视频配置 默认值
    private int videoWidth=480;
    private int videoHeight=848;
    private int videoCallFrame=15;
    private int videoCallBitrate=610;

    /**
     * There are no range checks: any values, including zero or negative ones, are stored as given.
     */
    public VideoConfiguration(int videoWidth, int videoHeight, int videoCallFrame, int videoCallBitrate) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.videoCallFrame = videoCallFrame;
        this.videoCallBitrate = videoCallBitrate;
    }
    public VideoConfiguration() {

    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public int getVideoCallFrame() {
        return videoCallFrame;
    }

    public void setVideoCallFrame(int videoCallFrame) {
        this.videoCallFrame = videoCallFrame;
    }

    public int getVideoCallBitrate() {
        return videoCallBitrate;
    }

    public void setVideoCallBitrate(int videoCallBitrate) {
        this.videoCallBitrate = videoCallBitrate;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order must match the Parcel constructor's read order (width, height, frame
        // rate, bitrate), or values land in the wrong fields.
        parcel.writeInt(videoWidth);
        parcel.writeInt(videoHeight);
        parcel.writeInt(videoCallFrame);
        parcel.writeInt(videoCallBitrate);
    }
    protected VideoConfiguration(Parcel in) {
        this.videoWidth = in.readInt();
        this.videoHeight = in.readInt();
        this.videoCallFrame = in.readInt();
        this.videoCallBitrate = in.readInt();
    }

    /**
     * Android uses this to rebuild instances from a Parcel and to allocate typed arrays.
     */
    public static final Creator<VideoConfiguration> CREATOR = new Creator<VideoConfiguration>() {
        @Override
        public VideoConfiguration createFromParcel(Parcel in) {
            return new VideoConfiguration(in);
        }

        @Override
        public VideoConfiguration[] newArray(int size) {
            return new VideoConfiguration[size];
        }
    };
}
