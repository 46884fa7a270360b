/*
 * Gives ExoPlayer data sources that read media through a disk cache. Network or local reads go
 * through a DefaultDataSourceFactory, cached bytes are read back with a FileDataSource and written
 * through a CacheDataSink, and all of it is backed by one SimpleCache. That cache is created on
 * the first createDataSource call and kept in a static field, so it outlives every factory
 * instance.
 */
package com.netease.nim.avchatkit.extraorMedia;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;
import com.netease.nim.avchatkit.R;

import java.io.File;

/**
 * Exoplayer 媒体缓存
 */
public class CacheDataSourceFactory implements DataSource.Factory {

    private final Context context;
    private final DefaultDataSourceFactory defaultDatasourceFactory;
    private final long maxFileSize, maxCacheSize;
    /**
     * Set once: the maxCacheSize of whichever factory first creates a source fixes the eviction
     * limit, and sizes passed later are ignored.
     */
    private static SimpleCache sharedCache;

    public CacheDataSourceFactory(Context context, long maxCacheSize, long maxFileSize) {
        super();
        this.context = context;
        this.maxCacheSize = maxCacheSize;
        this.maxFileSize = maxFileSize;
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();


        // The app name from resources becomes part of the HTTP user agent.
        String userAgent = Util.getUserAgent(context, context.getString(R.string.app_name));
        this.defaultDatasourceFactory =
                new DefaultDataSourceFactory(this.context,
                        bandwidthMeter,
                        new DefaultHttpDataSourceFactory(userAgent, bandwidthMeter));
    }

    @Override
    public DataSource createDataSource() {
        // One SimpleCache on the "media" directory is shared by every call.
        SimpleCache simpleCache = getSharedCache(context, maxCacheSize);
        // FLAG_BLOCK_ON_CACHE makes a read wait while another source holds the same cached span.
        // FLAG_IGNORE_CACHE_ON_ERROR falls back to the upstream source when the cache fails.
        // maxFileSize caps each cache fragment file.
        return new CacheDataSource(simpleCache, defaultDatasourceFactory.createDataSource(),
                new FileDataSource(), new CacheDataSink(simpleCache, maxFileSize),
                CacheDataSource.FLAG_BLOCK_ON_CACHE | CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR, null);
    }

    /**
     * synchronized keeps two threads from both seeing null and building two caches on the same
     * directory.
     */
    private static synchronized SimpleCache getSharedCache(Context context, long maxCacheSize) {
        if (sharedCache == null) {
            LeastRecentlyUsedCacheEvictor evictor = new LeastRecentlyUsedCacheEvictor(maxCacheSize);
            sharedCache = new SimpleCache(new File(context.getCacheDir(), "media"), evictor);
        }
        return sharedCache;
    }

}
