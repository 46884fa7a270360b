/* Stand-in for the Meishe (com.meicam.sdk) class of the same name (the SDK is not on any registry): an audio track of a timeline. appendClip puts a
 * clip after the last one, addClip at a given timeline position (microseconds); clip lengths come from NvsAVFileInfo. */
package com.meicam.sdk;

import java.util.ArrayList;
import java.util.List;

public class NvsAudioTrack {
    final List<NvsAudioClip> clips = new ArrayList<>();
    private float leftVolume = 1;
    private float rightVolume = 1;

    NvsAudioTrack() {
    }

    public NvsAudioClip appendClip(String filePath) {
        long fileDuration = NvsAVFileInfo.of(filePath).duration;
        NvsAudioClip clip = new NvsAudioClip(clips, filePath, fileDuration, 0, fileDuration, getDuration());
        clips.add(clip);
        return clip;
    }

    public NvsAudioClip addClip(String filePath, long inPoint, long trimIn, long trimOut) {
        long fileDuration = NvsAVFileInfo.of(filePath).duration;
        NvsAudioClip clip = new NvsAudioClip(clips, filePath, fileDuration,
                Math.max(0, trimIn), Math.min(fileDuration, trimOut), Math.max(0, inPoint));
        int index = 0;
        while (index < clips.size() && clips.get(index).inPoint <= clip.inPoint) {
            index++;
        }
        clips.add(index, clip);
        return clip;
    }

    public NvsAudioClip getClipByIndex(int clipIndex) {
        return clipIndex >= 0 && clipIndex < clips.size() ? clips.get(clipIndex) : null;
    }

    public int getClipCount() {
        return clips.size();
    }

    /** Microseconds: the latest out point of its clips. */
    public long getDuration() {
        long duration = 0;
        for (NvsAudioClip clip : clips) {
            duration = Math.max(duration, clip.outPoint);
        }
        return duration;
    }

    public void setVolumeGain(float leftVolumeGain, float rightVolumeGain) {
        leftVolume = leftVolumeGain;
        rightVolume = rightVolumeGain;
    }

    public NvsVolume getVolumeGain() {
        return new NvsVolume(leftVolume, rightVolume);
    }
}
