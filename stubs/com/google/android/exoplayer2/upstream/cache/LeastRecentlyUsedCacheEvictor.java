/* Stand-in for the ExoPlayer 2.x (r2 API) class of the same name (not served in a usable version): keeps the size limit only; the stand-in stores nothing to evict. */
package com.google.android.exoplayer2.upstream.cache;

public final class LeastRecentlyUsedCacheEvictor implements CacheEvictor {
    private final long maxBytes;

    public LeastRecentlyUsedCacheEvictor(long maxBytes) {
        this.maxBytes = maxBytes;
    }
}
