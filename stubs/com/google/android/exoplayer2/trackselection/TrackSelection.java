/* Stand-in for the ExoPlayer 2.x (r2 API) class of the same name (not served in a usable version): a marker type with its Factory; the stand-in selects no tracks. */
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {
    interface Factory {
    }
}
