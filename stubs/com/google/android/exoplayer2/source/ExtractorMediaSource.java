/* Stand-in for the ExoPlayer 2.x (r2 API) class of the same name (not served in a usable version): one media item: keeps its URI and the factories it was built with.
 * Its duration comes from android.media.MediaMetadataRetriever for file URIs and http(s) URLs; for other URIs (raw
 * resource) or when the retriever gives nothing it is unknown (C.TIME_UNSET). A file URI whose file is missing reports a
 * load error. */
package com.google.android.exoplayer2.source;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;

public class ExtractorMediaSource implements MediaSource {

    public interface EventListener {
        void onLoadError(IOException error);
    }

    private final Uri uri;
    /**
     * Kept but never read. ExoPlayer loads and parses the media through these factories; here the
     * duration comes from MediaMetadataRetriever.
     */
    private final DataSource.Factory dataSourceFactory;
    private final ExtractorsFactory extractorsFactory;
    private final Handler eventHandler;
    private final EventListener eventListener;

    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory,
                                Handler eventHandler, EventListener eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.extractorsFactory = extractorsFactory;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }

    public Uri getUri() {
        return uri;
    }

    /** Duration in ms, or C.TIME_UNSET. */
    public long getDurationMs() {
        String scheme = uri.getScheme();
        boolean network = "http".equals(scheme) || "https".equals(scheme);
        if (scheme != null && !"file".equals(scheme) && !network) {
            return C.TIME_UNSET;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (network) {
                retriever.setDataSource(uri.toString(), new HashMap<String, String>());
            } else {
                retriever.setDataSource(uri.getPath());
            }
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? C.TIME_UNSET : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return C.TIME_UNSET;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** The load error for a file URI whose file does not exist, else null. */
    public IOException checkLoad() {
        String scheme = uri.getScheme();
        if ((scheme == null || "file".equals(scheme)) && !new File(uri.getPath()).exists()) {
            final IOException error = new FileNotFoundException(uri.getPath());
            if (eventHandler != null && eventListener != null) {
                eventHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        eventListener.onLoadError(error);
                    }
                });
            }
            return error;
        }
        return null;
    }

    @Override
    public void releaseSource() {
    }
}
