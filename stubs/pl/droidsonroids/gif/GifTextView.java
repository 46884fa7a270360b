/*
 * Stand-in for android-gif-drawable's GifTextView: the served library decodes GIFs in a native library that
 * can't load on this host, so this view is a plain TextView with its drawables not animated.
 */
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Lacks the library's defStyle constructors.
 */
public class GifTextView extends TextView {

    public GifTextView(Context context) {
        super(context);
    }

    public GifTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
