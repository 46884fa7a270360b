/* Stand-in for the ExoPlayer 2.x (r2 API) class of the same name (not served in a usable version): only tells how many items (windows) the prepared source has. */
package com.google.android.exoplayer2;

public class Timeline {
    public static final Timeline EMPTY = new Timeline(0);

    private final int windowCount;

    Timeline(int windowCount) {
        this.windowCount = windowCount;
    }

    public final boolean isEmpty() {
        return windowCount == 0;
    }
}
