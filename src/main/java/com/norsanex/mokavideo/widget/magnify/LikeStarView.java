package com.norsanex.mokavideo.widget.magnify;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norsanex.mokavideo.R;

import java.util.Random;

/**
 * 双击点赞的飞心: a heart that floats up from the start point along a curve, growing and fading,
 * and removes itself from its parent at the end. Add it to a parent, then call startanim.
 */
public class LikeStarView extends ImageView {

    private static final long DURATION = 1200;

    /**
     * Stays at (0, 0) until setstartpoint is called.
     */
    private Point startPoint = new Point();
    private final Random random = new Random();

    public LikeStarView(Context context) {
        super(context);
        // Sets its own layout params, so the parent can add it without passing any.
        setImageResource(R.drawable.upgrade_hotspot_like_icon);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Where the heart appears, in the parent's coordinates.
     */
    public void setstartpoint(Point point) {
        this.startPoint = point;
        setX(point.x);
        setY(point.y);
    }

    public void startanim() {
        // End 400 px higher, ending up to 100 px to either side, with the curve bent by a control
        // point halfway up.
        Point endPoint = new Point(startPoint.x + random.nextInt(201) - 100, startPoint.y - 400);
        // nextInt(301) - 150 gives an offset from -150 to 150; the end point's nextInt(201) - 100
        // gives -100 to 100.
        Point controlPoint = new Point(startPoint.x + random.nextInt(301) - 150, startPoint.y - 200);
        ValueAnimator animator = ValueAnimator.ofObject(new LikeStarEvaluator(controlPoint), startPoint, endPoint);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Point point = (Point) animation.getAnimatedValue();
                float fraction = animation.getAnimatedFraction();
                setX(point.x);
                setY(point.y);
                // Example halfway through: scale 1.5 and alpha 0.5. At the end it is twice its
                // size and fully transparent.
                setScaleX(1f + fraction);
                setScaleY(1f + fraction);
                setAlpha(1f - fraction);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // If the heart is already removed, the end does nothing.
                if (getParent() instanceof ViewGroup) {
                    ((ViewGroup) getParent()).removeView(LikeStarView.this);
                }
            }
        });
        animator.start();
    }
}
