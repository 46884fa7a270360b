/* Stand-in for the ExoPlayer 2.x (r2 API) class of the same name (not served in a usable version): a marker type for the cache eviction policy. */
package com.google.android.exoplayer2.upstream.cache;

public interface CacheEvictor {
}
