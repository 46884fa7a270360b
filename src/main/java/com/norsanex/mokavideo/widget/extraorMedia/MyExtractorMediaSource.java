package com.norsanex.mokavideo.widget.extraorMedia;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

/**
 * One video of the feed as an ExoPlayer MediaSource: an ExtractorMediaSource for the uri, read
 * through the given (caching) data source factory.
 */
public class MyExtractorMediaSource extends ExtractorMediaSource {

    public MyExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory,
                                  Handler eventHandler, ExtractorMediaSource.EventListener eventListener) {
        // All arguments are passed straight on, so it behaves exactly like an
        // ExtractorMediaSource.
        super(uri, dataSourceFactory, extractorsFactory, eventHandler, eventListener);
    }
}
