/* Stand-in for the Meishe (com.meicam.sdk) class of the same name (the SDK is not on any registry): what is known
 * about a media file. Files the stand-in wrote itself (recordings, compiled timelines) report the duration and size
 * they were written with. For any other file it asks android.media.MediaMetadataRetriever; whatever that does not give
 * (for instance under Robolectric, or for "assets:/" paths) falls back to a fixed placeholder of 10 s, one video
 * stream, 540x960, no rotation, so the app can go on. */
package com.meicam.sdk;

import android.media.MediaMetadataRetriever;

import java.util.HashMap;
import java.util.Map;

public class NvsAVFileInfo {
    static final long DEFAULT_DURATION = 10000000L;
    static final int DEFAULT_WIDTH = 540;
    static final int DEFAULT_HEIGHT = 960;

    private static final Map<String, NvsAVFileInfo> WRITTEN = new HashMap<>();

    /** Microseconds. */
    final long duration;
    final int videoStreamCount;
    final int width;
    final int height;
    final int rotation;

    NvsAVFileInfo(long duration, int videoStreamCount, int width, int height, int rotation) {
        this.duration = duration;
        this.videoStreamCount = videoStreamCount;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    public int getVideoStreamCount() {
        return videoStreamCount;
    }

    /** Quarter turns: 0, 1 (90 degrees), 2 (180), 3 (270). */
    public int getVideoStreamRotation(int streamIndex) {
        return rotation;
    }

    static synchronized void remember(String path, NvsAVFileInfo info) {
        WRITTEN.put(path, info);
    }

    static NvsAVFileInfo of(String path) {
        synchronized (NvsAVFileInfo.class) {
            NvsAVFileInfo written = WRITTEN.get(path);
            if (written != null) {
                return written;
            }
        }
        String duration = null;
        String hasVideo = null;
        String width = null;
        String height = null;
        String rotation = null;
        if (path != null && !path.startsWith("assets:/")) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                hasVideo = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);
                width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            } catch (RuntimeException e) {
                // not readable: placeholders below
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }
        long durationUs = parse(duration, -1) > 0 ? parse(duration, -1) * 1000 : DEFAULT_DURATION;
        // Without metadata the file counts as a video; with metadata only if it says so.
        int videoStreams = duration == null || "yes".equals(hasVideo) ? 1 : 0;
        return new NvsAVFileInfo(durationUs, videoStreams,
                (int) parse(width, DEFAULT_WIDTH), (int) parse(height, DEFAULT_HEIGHT),
                (int) (parse(rotation, 0) / 90) % 4);
    }

    private static long parse(String value, long fallback) {
        if (value == null) {
            return fallback;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
