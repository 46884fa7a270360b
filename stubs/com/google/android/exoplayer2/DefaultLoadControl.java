/* Stand-in for the ExoPlayer 2.x (r2 API) class of the same name (not served in a usable version): the default buffering policy, which the stand-in player does not need. */
package com.google.android.exoplayer2;

public class DefaultLoadControl implements LoadControl {
    public DefaultLoadControl() {
    }
}
