/* Stand-in for the ExoPlayer 2.x (r2 API) class of the same name (not served in a usable version): a marker type; the stand-in player buffers nothing. */
package com.google.android.exoplayer2;

public interface LoadControl {
}
