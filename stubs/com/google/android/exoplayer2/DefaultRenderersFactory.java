/* Stand-in for the ExoPlayer 2.x (r2 API) class of the same name (not served in a usable version): keeps the context only; the stand-in renders nothing. */
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory {
    private final Context context;

    public DefaultRenderersFactory(Context context) {
        this.context = context;
    }
}
