/*
 * Time range with audio gain and playback rate, defaulting to 0 through 1 at unity gain and speed.
 */
package com.veltatix.passthrough;

public class NvsRateControlRegion {
    public float audioGain;
    public long startTime;
    public long endTime;
    public float playbackRate;

    public NvsRateControlRegion() {
        audioGain = 1.0f;
        startTime = 0;
        endTime = 1;
        playbackRate = 1.0f;
    }
};
