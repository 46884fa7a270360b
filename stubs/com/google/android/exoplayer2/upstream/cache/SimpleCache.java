/* Stand-in for the ExoPlayer 2.x (r2 API) class of the same name (not served in a usable version): keeps its directory (created if missing) and evictor; the stand-in stores nothing in it. */
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;

public final class SimpleCache implements Cache {
    private final File cacheDir;
    private final CacheEvictor evictor;

    public SimpleCache(File cacheDir, CacheEvictor evictor) {
        this.cacheDir = cacheDir;
        this.evictor = evictor;
        cacheDir.mkdirs();
    }
}
