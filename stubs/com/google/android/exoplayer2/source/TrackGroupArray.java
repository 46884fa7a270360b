/* Stand-in for the ExoPlayer 2.x (r2 API) class of the same name (not served in a usable version): handed to onTracksChanged; the stand-in never has tracks to list. */
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
    public static final TrackGroupArray EMPTY = new TrackGroupArray();

    private TrackGroupArray() {
    }
}
