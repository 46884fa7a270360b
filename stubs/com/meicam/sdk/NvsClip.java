/* Stand-in for the Meishe (com.meicam.sdk) class of the same name (the SDK is not on any registry): a clip on a track. It
 * keeps its file, trim (file time) and in/out points (timeline time, microseconds), speed and volume. A change of
 * length moves the clips after it on the same track when affectSibling is true (speed changes always do). */
package com.meicam.sdk;

import java.util.List;

public class NvsClip {
    /** The list of the track that holds this clip. */
    final List<? extends NvsClip> siblings;
    final String filePath;
    final long fileDuration;
    long trimIn;
    long trimOut;
    long inPoint;
    long outPoint;
    double speed = 1;
    float leftVolume = 1;
    float rightVolume = 1;

    NvsClip(List<? extends NvsClip> siblings, String filePath, long fileDuration, long trimIn, long trimOut, long inPoint) {
        this.siblings = siblings;
        this.filePath = filePath;
        this.fileDuration = fileDuration;
        this.trimIn = trimIn;
        this.trimOut = trimOut;
        this.inPoint = inPoint;
        this.outPoint = inPoint + lengthOnTimeline();
    }

    public String getFilePath() {
        return filePath;
    }

    public int getIndex() {
        return siblings.indexOf(this);
    }

    public long getInPoint() {
        return inPoint;
    }

    public long getOutPoint() {
        return outPoint;
    }

    public long getTrimIn() {
        return trimIn;
    }

    public long getTrimOut() {
        return trimOut;
    }

    /** Returns the trim in point now in force. */
    public long changeTrimInPoint(long newTrimInPoint, boolean affectSibling) {
        trimIn = Math.max(0, Math.min(newTrimInPoint, trimOut - 1));
        relayout(affectSibling);
        return trimIn;
    }

    /** Returns the trim out point now in force. */
    public long changeTrimOutPoint(long newTrimOutPoint, boolean affectSibling) {
        trimOut = Math.min(fileDuration, Math.max(newTrimOutPoint, trimIn + 1));
        relayout(affectSibling);
        return trimOut;
    }

    public double getSpeed() {
        return speed;
    }

    public void changeSpeed(double newSpeed) {
        if (newSpeed <= 0) {
            return;
        }
        speed = newSpeed;
        relayout(true);
    }

    public void setVolumeGain(float leftVolumeGain, float rightVolumeGain) {
        leftVolume = leftVolumeGain;
        rightVolume = rightVolumeGain;
    }

    public NvsVolume getVolumeGain() {
        return new NvsVolume(leftVolume, rightVolume);
    }

    long lengthOnTimeline() {
        return (long) ((trimOut - trimIn) / speed);
    }

    private void relayout(boolean affectSibling) {
        long oldOutPoint = outPoint;
        outPoint = inPoint + lengthOnTimeline();
        if (affectSibling) {
            shiftFollowing(getIndex() + 1, outPoint - oldOutPoint);
        }
    }

    void shiftFollowing(int fromIndex, long delta) {
        for (int i = fromIndex; i < siblings.size(); i++) {
            NvsClip clip = siblings.get(i);
            clip.inPoint += delta;
            clip.outPoint += delta;
        }
    }
}
