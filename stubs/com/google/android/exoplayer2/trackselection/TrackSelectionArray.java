/* Stand-in for the ExoPlayer 2.x (r2 API) class of the same name (not served in a usable version): handed to onTracksChanged; the stand-in never has selections to list. */
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
    private final TrackSelection[] trackSelections;

    public TrackSelectionArray(TrackSelection... trackSelections) {
        this.trackSelections = trackSelections;
    }
}
