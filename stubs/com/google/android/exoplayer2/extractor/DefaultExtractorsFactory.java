/* Stand-in for the ExoPlayer 2.x (r2 API) class of the same name (not served in a usable version): the default container parsers, which the stand-in does not have. */
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory implements ExtractorsFactory {
    public DefaultExtractorsFactory() {
    }
}
