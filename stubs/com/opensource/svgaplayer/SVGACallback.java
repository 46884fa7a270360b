/* Stand-in for the SVGAPlayer interface of the same name (not served): playback progress of an SVGAImageView. */
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
