package com.norsanex.mokavideo.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view that can scale up or down in regards to its height,to fit the
 * picture's height.<br />
 * Uses the {@link Drawable} of the parent {@link ImageView} and resizes the
 * height based on the width set via {@link #onMeasure(int, int)}.
 */
@SuppressLint("AppCompatCustomView")
public class ResizableImageView extends ImageView {

    public ResizableImageView(Context context) {
        super(context);
    }

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();

        // Without a drawable there is no aspect ratio, so normal measuring is used.
        if (d != null) {
            // ceil not round
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Height follows the drawable's aspect ratio; ceil avoids a 1px gap, e.g. width 101
            // with 3:2 gives 67.33, so 68.
            int height = (int) Math.ceil((float) width * (float) d.getIntrinsicHeight() / d.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
