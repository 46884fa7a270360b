/* Stand-in for the Meishe (com.meicam.sdk) class of the same name (the SDK is not on any registry): a video track of a timeline. Its clips lie
 * one after the other (times in microseconds); clip lengths come from NvsAVFileInfo. Transitions are not kept, as
 * nothing is rendered. */
package com.meicam.sdk;

import java.util.ArrayList;
import java.util.List;

public class NvsVideoTrack {
    final List<NvsVideoClip> clips = new ArrayList<>();
    private float leftVolume = 1;
    private float rightVolume = 1;

    NvsVideoTrack() {
    }

    public NvsVideoClip appendClip(String filePath) {
        long fileDuration = NvsAVFileInfo.of(filePath).duration;
        NvsVideoClip clip = new NvsVideoClip(clips, filePath, fileDuration, 0, fileDuration, getDuration());
        clips.add(clip);
        return clip;
    }

    public NvsVideoClip insertClip(String filePath, long trimIn, long trimOut, int clipIndex) {
        int index = Math.max(0, Math.min(clipIndex, clips.size()));
        long fileDuration = NvsAVFileInfo.of(filePath).duration;
        long inPoint = index == 0 ? 0 : clips.get(index - 1).outPoint;
        NvsVideoClip clip = new NvsVideoClip(clips, filePath, fileDuration,
                Math.max(0, trimIn), Math.min(fileDuration, trimOut), inPoint);
        clips.add(index, clip);
        clip.shiftFollowing(index + 1, clip.outPoint - clip.inPoint);
        return clip;
    }

    /** Cuts the clip at a timeline position strictly inside it into two clips. */
    public boolean splitClip(int clipIndex, long splitPoint) {
        if (clipIndex < 0 || clipIndex >= clips.size()) {
            return false;
        }
        NvsVideoClip first = clips.get(clipIndex);
        if (splitPoint <= first.inPoint || splitPoint >= first.outPoint) {
            return false;
        }
        long fileOffset = (long) ((splitPoint - first.inPoint) * first.speed);
        long trimIn;
        long trimOut;
        long secondTrimIn;
        long secondTrimOut;
        if (first.playInReverse) {
            // played backwards: the first part on the timeline is the end of the file range
            trimIn = first.trimOut - fileOffset;
            trimOut = first.trimOut;
            secondTrimIn = first.trimIn;
            secondTrimOut = trimIn;
        } else {
            trimIn = first.trimIn;
            trimOut = first.trimIn + fileOffset;
            secondTrimIn = trimOut;
            secondTrimOut = first.trimOut;
        }
        NvsVideoClip second = new NvsVideoClip(clips, first.filePath, first.fileDuration, secondTrimIn, secondTrimOut, splitPoint);
        second.speed = first.speed;
        second.outPoint = first.outPoint;
        second.playInReverse = first.playInReverse;
        second.extraVideoRotation = first.extraVideoRotation;
        second.leftVolume = first.leftVolume;
        second.rightVolume = first.rightVolume;
        second.fxList.addAll(first.fxList);
        first.trimIn = trimIn;
        first.trimOut = trimOut;
        first.outPoint = splitPoint;
        clips.add(clipIndex + 1, second);
        return true;
    }

    /** Removes the timeline range [start, end); the clips after it move up unless keepSpace is set. */
    public boolean removeRange(long startTimelinePos, long endTimelinePos, boolean keepSpace) {
        if (startTimelinePos >= endTimelinePos) {
            return false;
        }
        splitAt(startTimelinePos);
        splitAt(endTimelinePos);
        for (int i = clips.size() - 1; i >= 0; i--) {
            NvsVideoClip clip = clips.get(i);
            if (clip.inPoint >= startTimelinePos && clip.outPoint <= endTimelinePos) {
                clips.remove(i);
            }
        }
        int firstAfter = 0;
        while (firstAfter < clips.size() && clips.get(firstAfter).inPoint < endTimelinePos) {
            firstAfter++;
        }
        if (!keepSpace && firstAfter < clips.size()) {
            clips.get(firstAfter).shiftFollowing(firstAfter, startTimelinePos - endTimelinePos);
        }
        return true;
    }

    private void splitAt(long timelinePos) {
        NvsVideoClip clip = getClipByTimelinePosition(timelinePos);
        if (clip != null) {
            splitClip(clip.getIndex(), timelinePos);
        }
    }

    public boolean removeAllClips() {
        clips.clear();
        return true;
    }

    public void setBuiltinTransition(int srcClipIndex, String transitionName) {
    }

    public NvsVideoClip getClipByIndex(int clipIndex) {
        return clipIndex >= 0 && clipIndex < clips.size() ? clips.get(clipIndex) : null;
    }

    /** The clip that covers [inPoint, outPoint) around the position, or null. */
    public NvsVideoClip getClipByTimelinePosition(long timelinePos) {
        for (NvsVideoClip clip : clips) {
            if (timelinePos >= clip.inPoint && timelinePos < clip.outPoint) {
                return clip;
            }
        }
        return null;
    }

    public int getClipCount() {
        return clips.size();
    }

    /** Microseconds: the out point of the last clip. */
    public long getDuration() {
        return clips.isEmpty() ? 0 : clips.get(clips.size() - 1).outPoint;
    }

    public void setVolumeGain(float leftVolumeGain, float rightVolumeGain) {
        leftVolume = leftVolumeGain;
        rightVolume = rightVolumeGain;
    }

    public NvsVolume getVolumeGain() {
        return new NvsVolume(leftVolume, rightVolume);
    }
}
