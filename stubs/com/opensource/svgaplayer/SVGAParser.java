/*
 * Stand-in for the SVGAPlayer class of the same name (not served). It decodes nothing and loads
 * nothing from the network: every parse reports, on the main thread, an entity with a nominal
 * one-second timeline (20 frames at 20 fps).
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class SVGAParser {

    private static final int NOMINAL_FRAMES = 20;
    private static final int NOMINAL_FPS = 20;

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
    }

    public void parse(InputStream inputStream, String cacheKey, ParseCompletion callback, boolean closeInputStream) {
        if (closeInputStream) {
            try {
                inputStream.close();
            } catch (IOException ignored) {
                // Nothing was read from the stream, so a failed close changes nothing.
            }
        }
        complete(callback);
    }

    public void parse(URL url, ParseCompletion callback) {
        complete(callback);
    }

    private void complete(final ParseCompletion callback) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onComplete(new SVGAVideoEntity(NOMINAL_FRAMES, NOMINAL_FPS));
            }
        });
    }
}
