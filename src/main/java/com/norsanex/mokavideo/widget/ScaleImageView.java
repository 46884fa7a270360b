/*
 * Sizes the image to the aspect ratio given to setInitSize, with the height following the measured
 * width: 1080 by 1920 at width 540 gives 960. A width of 0 keeps the height spec size, and until
 * both sizes are positive the normal ImageView measuring applies.
 */
package com.norsanex.mokavideo.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class ScaleImageView extends ImageView {
    private int initWidth;
    private int initHeight;

    public ScaleImageView(Context context) {
        this(context,null);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInitSize(int width,int height) {
        initWidth=width;
        initHeight=height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if((initWidth>0)&&(initHeight>0)){
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height1 = MeasureSpec.getSize(heightMeasureSpec);
            int height2 = (int) (width * (initHeight * 1.0f / initWidth));
            setMeasuredDimension(width, width > 0 ? height2 : height1);
        }else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
