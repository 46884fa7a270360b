/* Stand-in for the ExoPlayer 2.x (r2 API) class of the same name (not served in a usable version): a marker type; the stand-in measures nothing. */
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
}
