/*
 * A TextView that always reports itself focused, so marquee scrolling keeps running even when
 * another view holds focus.
 */
package com.norsanex.mokavideo.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stops lint from asking that this extend the AppCompat text view.
 */
@SuppressLint("AppCompatCustomView")
public class MyTextView extends TextView {
    public MyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(Context context) {
        super(context);
    }

    // 设置为ture，可获得焦点，且view在任何状态下，都能滚动
    @Override
    public boolean isFocused() {
        return true;
    }

}
