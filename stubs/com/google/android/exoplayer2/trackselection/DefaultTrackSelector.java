/* Stand-in for the ExoPlayer 2.x (r2 API) class of the same name (not served in a usable version): keeps the selection factory; the stand-in selects no tracks. */
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector extends TrackSelector {
    private final TrackSelection.Factory trackSelectionFactory;

    public DefaultTrackSelector(TrackSelection.Factory trackSelectionFactory) {
        this.trackSelectionFactory = trackSelectionFactory;
    }
}
