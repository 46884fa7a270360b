/* Stand-in for the ExoPlayer 2.x (r2 API) class of the same name (not served in a usable version): repeats a source a number of times (without a count: for ever). */
package com.google.android.exoplayer2.source;

public final class LoopingMediaSource implements MediaSource {
    private final MediaSource childSource;
    private final int loopCount;

    public LoopingMediaSource(MediaSource childSource) {
        this(childSource, Integer.MAX_VALUE);
    }

    public LoopingMediaSource(MediaSource childSource, int loopCount) {
        // Accepts a loopCount of zero or less; ExoPlayer throws.
        this.childSource = childSource;
        this.loopCount = loopCount;
    }

    public MediaSource getChildSource() {
        return childSource;
    }

    /** Integer.MAX_VALUE means for ever. */
    public int getLoopCount() {
        return loopCount;
    }

    @Override
    public void releaseSource() {
        childSource.releaseSource();
    }
}
