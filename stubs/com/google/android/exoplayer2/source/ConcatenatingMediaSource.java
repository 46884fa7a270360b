/* Stand-in for the ExoPlayer 2.x (r2 API) class of the same name (not served in a usable version): plays its sources one after the other. */
package com.google.android.exoplayer2.source;

public final class ConcatenatingMediaSource implements MediaSource {
    private final MediaSource[] mediaSources;

    public ConcatenatingMediaSource(MediaSource... mediaSources) {
        this.mediaSources = mediaSources;
    }

    public MediaSource[] getMediaSources() {
        return mediaSources;
    }

    @Override
    public void releaseSource() {
        for (MediaSource source : mediaSources) {
            source.releaseSource();
        }
    }
}
