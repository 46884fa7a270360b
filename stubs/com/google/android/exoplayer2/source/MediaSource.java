/* Stand-in for the ExoPlayer 2.x (r2 API) class of the same name (not served in a usable version): something the player can prepare. The stand-in player knows ExtractorMediaSource,
 * LoopingMediaSource and ConcatenatingMediaSource; any other implementation counts as one item of unknown length. */
package com.google.android.exoplayer2.source;

public interface MediaSource {
    /**
     * Lacks prepareSource and the period methods of ExoPlayer's interface.
     */
    void releaseSource();
}
