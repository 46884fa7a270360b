/*
 * Stand-in for android-gif-drawable's GifImageView: the served library decodes GIFs in a native library that
 * can't load on this host, so this view shows its image as a plain ImageView (the first frame of nothing: a
 * GIF resource is not animated).
 */
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Lacks the library's defStyle constructors.
 */
public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
