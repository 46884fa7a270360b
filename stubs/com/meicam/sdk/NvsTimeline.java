/* Stand-in for the Meishe (com.meicam.sdk) class of the same name (the SDK is not on any registry): an edit timeline made by
 * NvsStreamingContext.createTimeline. It keeps its resolutions, video and audio tracks, captions, timeline effects
 * and watermark, and its current position (microseconds). Its duration is that of its longest video track. */
package com.meicam.sdk;

import java.util.ArrayList;
import java.util.List;

public class NvsTimeline {
    final NvsVideoResolution videoRes;
    final NvsRational videoFps;
    final NvsAudioResolution audioRes;
    final List<NvsVideoTrack> videoTracks = new ArrayList<>();
    final List<NvsAudioTrack> audioTracks = new ArrayList<>();
    /** Ordered by in point. */
    final List<NvsTimelineCaption> captions = new ArrayList<>();
    /** Ordered by in point. */
    final List<NvsTimelineVideoFx> videoFxs = new ArrayList<>();
    String watermarkFilePath;
    /** Where the last seek or playback left the timeline. */
    long position;

    NvsTimeline(NvsVideoResolution videoRes, NvsRational videoFps, NvsAudioResolution audioRes) {
        this.videoRes = videoRes;
        this.videoFps = videoFps;
        this.audioRes = audioRes;
    }

    public long getDuration() {
        long duration = 0;
        for (NvsVideoTrack track : videoTracks) {
            duration = Math.max(duration, track.getDuration());
        }
        return duration;
    }

    public NvsVideoTrack appendVideoTrack() {
        NvsVideoTrack track = new NvsVideoTrack();
        videoTracks.add(track);
        return track;
    }

    public NvsAudioTrack appendAudioTrack() {
        NvsAudioTrack track = new NvsAudioTrack();
        audioTracks.add(track);
        return track;
    }

    public boolean removeAudioTrack(int trackIndex) {
        if (trackIndex < 0 || trackIndex >= audioTracks.size()) {
            return false;
        }
        audioTracks.remove(trackIndex);
        return true;
    }

    public int audioTrackCount() {
        return audioTracks.size();
    }

    public NvsAudioTrack getAudioTrackByIndex(int trackIndex) {
        return trackIndex >= 0 && trackIndex < audioTracks.size() ? audioTracks.get(trackIndex) : null;
    }

    public NvsTimelineCaption addCaption(String captionText, long inPoint, long duration, String captionStylePackageId) {
        NvsTimelineCaption caption = new NvsTimelineCaption(captionText, inPoint, duration, captionStylePackageId);
        int index = 0;
        while (index < captions.size() && captions.get(index).getInPoint() <= inPoint) {
            index++;
        }
        captions.add(index, caption);
        return caption;
    }

    /** Returns the caption that followed the removed one, or null. */
    public NvsTimelineCaption removeCaption(NvsTimelineCaption caption) {
        int index = captions.indexOf(caption);
        if (index < 0) {
            return null;
        }
        captions.remove(index);
        return index < captions.size() ? captions.get(index) : null;
    }

    public NvsTimelineCaption getFirstCaption() {
        return captions.isEmpty() ? null : captions.get(0);
    }

    public NvsTimelineCaption getNextCaption(NvsTimelineCaption caption) {
        int index = captions.indexOf(caption);
        return index >= 0 && index + 1 < captions.size() ? captions.get(index + 1) : null;
    }

    public List<NvsTimelineCaption> getCaptionsByTimelinePosition(long timelinePos) {
        List<NvsTimelineCaption> result = new ArrayList<>();
        for (NvsTimelineCaption caption : captions) {
            if (timelinePos >= caption.getInPoint() && timelinePos < caption.getOutPoint()) {
                result.add(caption);
            }
        }
        return result;
    }

    public NvsTimelineVideoFx addBuiltinTimelineVideoFx(long inPoint, long duration, String videoFxName) {
        return addVideoFx(new NvsTimelineVideoFx(videoFxName, false, inPoint, duration));
    }

    public NvsTimelineVideoFx addPackagedTimelineVideoFx(long inPoint, long duration, String videoFxPackageId) {
        return addVideoFx(new NvsTimelineVideoFx(videoFxPackageId, true, inPoint, duration));
    }

    private NvsTimelineVideoFx addVideoFx(NvsTimelineVideoFx fx) {
        int index = 0;
        while (index < videoFxs.size() && videoFxs.get(index).getInPoint() <= fx.getInPoint()) {
            index++;
        }
        videoFxs.add(index, fx);
        return fx;
    }

    public NvsTimelineVideoFx getFirstTimelineVideoFx() {
        return videoFxs.isEmpty() ? null : videoFxs.get(0);
    }

    /** Returns the effect that followed the removed one, or null. */
    public NvsTimelineVideoFx removeTimelineVideoFx(NvsTimelineVideoFx videoFx) {
        int index = videoFxs.indexOf(videoFx);
        if (index < 0) {
            return null;
        }
        videoFxs.remove(index);
        return index < videoFxs.size() ? videoFxs.get(index) : null;
    }

    /** Keeps the picture path; nothing is drawn. */
    public boolean addWatermark(String watermarkFilePath, int displayWidth, int displayHeight, float opacity,
                                int position, int marginX, int marginY) {
        this.watermarkFilePath = watermarkFilePath;
        return true;
    }
}
