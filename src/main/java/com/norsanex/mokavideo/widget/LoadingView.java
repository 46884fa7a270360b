package com.norsanex.mokavideo.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 加载中的横线: a line that grows from the centre to full width while fading out, over and over,
 * from startAnim until stopAnim.
 */
public class LoadingView extends View {

    private static final long DURATION = 600;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator mAnimator;
    private float mFraction;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void startAnim() {
        // Cancels a running animator first, so calling startAnim twice never leaves two animators
        // updating mFraction.
        stopAnim();
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(DURATION);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mFraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    public void stopAnim() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        mFraction = 0;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The animator repeats forever and would keep invalidating a detached view.
        stopAnim();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn while stopped.
        if (mAnimator == null) {
            return;
        }
        // Example: width 200 and fraction 0.5 draw from x 50 to 150 at alpha 127.
        float half = getWidth() / 2f * mFraction;
        mPaint.setAlpha((int) (255 * (1 - mFraction)));
        canvas.drawRect(getWidth() / 2f - half, 0, getWidth() / 2f + half, getHeight(), mPaint);
    }
}
