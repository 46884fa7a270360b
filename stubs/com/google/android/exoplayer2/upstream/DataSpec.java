/* Stand-in for the ExoPlayer 2.x (r2 API) class of the same name (not served in a usable version): which URI to open, from which byte. */
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import com.google.android.exoplayer2.C;

public final class DataSpec {
    public final Uri uri;
    public final long position;
    public final long length;

    public DataSpec(Uri uri) {
        this.uri = uri;
        this.position = 0;
        this.length = C.LENGTH_UNSET;
    }
}
