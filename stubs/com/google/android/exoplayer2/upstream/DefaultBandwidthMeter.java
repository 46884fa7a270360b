/* Stand-in for the ExoPlayer 2.x (r2 API) class of the same name (not served in a usable version): measures nothing. */
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter implements BandwidthMeter {
    public DefaultBandwidthMeter() {
    }
}
