/*
 * Floats small images across this layout. startSbAnim runs a 1.6 second timer that adds two images
 * every 50 ms. Each image is animated for 3 seconds toward the lower right and then removed.
 * Timers and animators are tracked in two lists so cancelAnim can stop them. Paths use the size
 * captured in onMeasure, so images may only be added after measuring gives a positive width.
 */
package com.netease.nim.avchatkit.wight;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.netease.nim.avchatkit.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SbLayout extends RelativeLayout {

    private Random random = new Random();

    private Drawable sb;

    /**
     * One params object is shared by every image; each frame then places the image with setX and
     * setY.
     */
    private RelativeLayout.LayoutParams params;

    private Interpolator line = new LinearInterpolator();
    private Interpolator acc = new AccelerateInterpolator();
    private Interpolator accDec = new AccelerateDecelerateInterpolator();
    /**
     * There are four slots, but addSb only picks index 0 or 1, so each image moves with linear or
     * accelerating timing.
     */
    private Interpolator[] interpolators;

    private int mHeight, mWidth;

    private List<Animator> animatorList;
    private List<DownTimer> countDownTimerList;

    public SbLayout(Context context) {
        this(context, null);
    }

    public SbLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SbLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        animatorList = new ArrayList<>();
        countDownTimerList = new ArrayList<>();
        sb = getResources().getDrawable(R.drawable.sb);
        int dp = 30;
        // Converts 30 dp to pixels: at density 3.0 that is 90.5, which is cast to 90.
        int width = (int) (getResources().getDisplayMetrics().density * dp + 0.5f);
        params = new LayoutParams(width, width);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        interpolators = new Interpolator[4];
        interpolators[0] = line;
        interpolators[1] = acc;
        interpolators[2] = accDec;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
    }

    /**
     * The end listener removes the image and drops its animator, also after a cancel, since
     * Animator.cancel reports an end too.
     */
    public void addSb(final int height){
        final ImageView iv = new ImageView(getContext());
        iv.setImageDrawable(sb);
        iv.setLayoutParams(params);
        addView(iv);
        ValueAnimator valueAnimator = getBezierValueAnimator(iv, height);
        valueAnimator.setInterpolator(interpolators[random.nextInt(2)]);
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(iv);
                animatorList.remove(animation);
            }
        });

        valueAnimator.start();
        animatorList.add(valueAnimator);
    }

    public void startSbAnim(int height){
        DownTimer downTimer = new DownTimer(height);
        downTimer.start();
        countDownTimerList.add(downTimer);
    }

    public void cancelAnim(){
        // onFinish removes each timer from the list, so reading index 0 on every pass reaches them
        // all.
        if (countDownTimerList != null && countDownTimerList.size() > 0) {
            int length = countDownTimerList.size();
            for (int i = 0; i < length; i++) {
                DownTimer downTimer = countDownTimerList.get(0);
                if (downTimer != null) {
                    downTimer.onFinish();
                }
            }

            for(CountDownTimer countDownTimer : countDownTimerList){
                if (countDownTimer == null) continue;
                countDownTimer.cancel();
            }
        }

        if (animatorList != null && animatorList.size() > 0) {
            int length = animatorList.size();
            for (int i = 0; i < length; i++) {
                Animator animator = animatorList.get(0);
                if (animator != null && animator.isRunning()) {
                    animator.cancel();
                }
            }
        }
    }

    private ValueAnimator getBezierValueAnimator(final ImageView iv, int height) {

        // pointF0 is the end point, 85% across at the bottom edge. pointF2 is the start, 10% of
        // the width plus up to 199 px, at the caller's y.
        final PointF pointF0 = new PointF(mWidth * 0.85f, mHeight);
        // The control x spans from -0.3 of the width to just under the full width. random.nextInt
        // throws if mWidth is not positive.
        PointF pointF1 = new PointF(random.nextInt(mWidth) * 1.3f - mWidth * 0.3f, -mHeight + 300);
        final PointF pointF2 = new PointF(mWidth * 0.1f + random.nextInt(200), height);

        // Values run from pointF2 to pointF0, and each frame is computed by the evaluator built
        // from pointF1 and pointF0.
        ValueAnimator bezierAnim = ValueAnimator.ofObject(new BezierEvaluator(pointF1, pointF0), pointF2, pointF0);
        bezierAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF pointF = (PointF) animation.getAnimatedValue();
                iv.setX(pointF.x);
                iv.setY(pointF.y);
            }
        });

        bezierAnim.setTarget(iv);
        bezierAnim.setDuration(3000);
        return bezierAnim;
    }

    private class DownTimer extends CountDownTimer{

        int y;

        public DownTimer(int y) {
            // About 32 ticks of two images each, so one startSbAnim call adds roughly 64 images.
            super(1600, 50);
            this.y = y;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            addSb(y);
            addSb(y);
        }

        @Override
        public void onFinish() {
            cancel();
            countDownTimerList.remove(this);
        }
    }
}
