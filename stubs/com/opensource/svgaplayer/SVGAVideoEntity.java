/* Stand-in for the SVGAPlayer class of the same name (not served): a parsed animation, reduced to its timeline (frame count and rate). */
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    private final int mFrames;
    private final int mFps;

    public SVGAVideoEntity(int frames, int fps) {
        mFrames = frames;
        mFps = fps;
    }

    public int getFrames() {
        return mFrames;
    }

    public int getFPS() {
        return mFps;
    }
}
