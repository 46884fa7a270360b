/*
 * Plain SeekBar subclass whose three constructors only forward to the platform ones, adding no
 * drawing or behaviour of its own.
 */
package com.norsanex.mokavideo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class TextSeekBar extends SeekBar {

    public TextSeekBar(Context context) {
        super(context);
    }

    public TextSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
