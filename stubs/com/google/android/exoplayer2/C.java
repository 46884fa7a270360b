/* Stand-in for the ExoPlayer 2.x (r2 API) class of the same name (not served in a usable version): the two constants the stand-in player and data sources report. */
package com.google.android.exoplayer2;

public final class C {
    /** Unknown time (ms or us). */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;
    /** Unknown length in bytes. */
    public static final long LENGTH_UNSET = -1;
    /** A read reached the end of the data. */
    public static final int RESULT_END_OF_INPUT = -1;

    private C() {
    }
}
