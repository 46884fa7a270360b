/*
 * Draws a circular avatar that pulses: a bitmap painted through a BitmapShader into a circle that
 * shrinks and regrows, a fixed ring around it, and a second ring that moves outward during the
 * first half of each beat. One infinite 800 ms ValueAnimator drives it, and its listeners count
 * beats 1 to 5 in countDown. On the fifth beat the image shrinks to nothing, and showBitmap swaps
 * in the next URL from the list through Glide, guarded by the change flag so the swap runs once.
 * init, or a visible setUserVisibleHint, posts SplashHandler, which loads an image and restarts
 * the count and the animator; an invisible call cancels the animator and rebuilds it.
 */
package com.norsanex.mokavideo.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.FacebookSdk;
import com.norsanex.mokavideo.R;
import com.zhihu.matisse.GlideApp;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class DouYinHeaderView extends View {
    BitmapShader bitmapShader;
    ValueAnimator valueAnimator;
    private Bitmap bitmap;
    private boolean drawOutsideCirle;
    private float currentScaleRatio = 1f;
    private float minScaleRation = 0.9f;
    /**
     * Set once the fifth-beat swap has run, so later frames of the same beat don't call showBitmap
     * again; cleared when the count wraps or SplashHandler restarts the animator.
     */
    private final AtomicBoolean change = new AtomicBoolean(false);
    private int expandOutside = (int) (getResources().getDisplayMetrics().density * 12 + 0.53);//外圈相对
    private int unMoveCirlceStrokeWidth = (int) (getResources().getDisplayMetrics().density * 2 + 0.53);
    /**
     * Beat number, 1 to 5 while running; onAnimationStart and onAnimationRepeat advance it, and
     * SplashHandler resets it to 0 just before start.
     */
    private volatile int countDown;
    private List<String> list;
    private float outSideRatio;
    private int moveCircleStrokeWidth = (int) (getResources().getDisplayMetrics().density * 0.8f + 0.53);
    /**
     * Index of the next URL to load; showBitmap increments it and BitmapTarget compares against it
     * to drop stale results.
     */
    private int currentBitmapIndex;
    Handler handler = new Handler();
    SplashHandler splashTask = new SplashHandler();
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint outsideCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int padding;

    public DouYinHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        outsideCirclePaint.setStyle(Paint.Style.STROKE);
        outsideCirclePaint.setStrokeWidth(moveCircleStrokeWidth);
        outsideCirclePaint.setColor(ContextCompat.getColor(getContext(), R.color.follow));
        // Space kept free for the rings: twice the fixed ring stroke plus expandOutside. At
        // density 2 this is 2 * 4 + 24 = 32 px.
        padding += unMoveCirlceStrokeWidth * 2;
        padding += expandOutside;
        circlePaint.setStrokeWidth(unMoveCirlceStrokeWidth);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setColor(ContextCompat.getColor(getContext(), R.color.follow));
        matrix = new Matrix();
        initAnim();
    }

    private void initAnim() {
        // A single value makes the animator run from 0 to π, so sin(value) rises from 0 to 1 and
        // falls back to 0 once per beat.
        valueAnimator = ValueAnimator.ofFloat((float) Math.PI);
        valueAnimator.setDuration(800);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {


                float value = (float) animation.getAnimatedValue();
                // Ordinary beats shrink the image to 0.9 of full size at the midpoint (1 - sin *
                // 0.1); the fifth beat uses a factor of 1, so the scale reaches 0 at π/2 and the
                // image vanishes before the swap.
                currentScaleRatio = (float) (1 - Math.sin(value) * (countDown == 5 ? 1 : 1 - minScaleRation));
                if (value >= Math.PI / 2) {
                    drawOutsideCirle = false;
                    // countDown is 5 here, so in the second half of the fifth beat the next image
                    // is requested once while the image regrows from zero.
                    if (countDown % 5 == 0 && !change.get()) {
                        change.compareAndSet(false, true);
                        showBitmap();
                    }

                } else {
                    drawOutsideCirle = true;
                    // Rises from 0 to 1 over the first half and sets how far the moving ring has
                    // grown; only this half of the beat requests a redraw.
                    outSideRatio = (float) Math.sin(value);
                    postInvalidate();
                    requestLayout();
                }
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                // Counts beats 2 to 5, then wraps back to 1 and clears change so that the next
                // fifth beat can swap again.
                countDown++;
                if (countDown >= 6) {
                    countDown = 1;
                    change.compareAndSet(true, false);
                }
                super.onAnimationRepeat(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // SplashHandler sets the count to 0 before start, so the first beat is numbered 1.
                countDown++;
            }
        });
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }

    /**
     * Restart routine posted by init and by a visible setUserVisibleHint: it loads an image,
     * zeroes the beat count, ends any running animation, clears change and starts again, so
     * onAnimationStart makes the count 1.
     */
    class SplashHandler implements Runnable {

        @Override
        public void run() {
            showBitmap();
            countDown = 0;
            valueAnimator.end();
            change.compareAndSet(true, false);
            valueAnimator.start();
        }
    }

    /**
     * The restart is posted to the handler rather than run inline, so it runs on the handler's
     * looper after this returns.
     */
    public void init(List<String> videos) {
        list = videos;
        currentBitmapIndex = 0;
        handler.post(splashTask);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Until the first image is set there is no bitmap and nothing to rebuild; otherwise the
        // shader is recreated on each size change.
        if (bitmap == null) {
            return;
        }
        bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(bitmapShader);
    }

    Matrix matrix;

    /**
     * Scales the bitmap to cover the inner square (view size minus padding, times
     * currentScaleRatio) using the larger of the two axis scales, then shifts the overflowing axis
     * by 0.515 of the overflow.
     */
    private void fillMatrix() {
        matrix.reset();
        float bitMapWidth = bitmap.getWidth();
        float bitMapHeight = bitmap.getHeight();

        float dx = 0, dy = 0;
        final float scale;
        float viewWidth = (getWidth() - padding) * currentScaleRatio;
        float viewHeight = (getHeight() - padding) * currentScaleRatio;
        float widthScale = viewWidth / bitMapWidth;
        float heightScale = viewHeight / bitMapHeight;
        // Example: an inner area of 68x68 and a 100x50 bitmap give widthScale 0.68 and heightScale
        // 1.36, so scale is 1.36 and dx = (68 - 136) * 0.515 = -35.02.
        if (widthScale > heightScale) {
            scale = widthScale;
            dy = (viewHeight - bitMapHeight * scale) * .515f;
        } else if (widthScale < heightScale) {
            scale = heightScale;
            dx = (viewWidth - bitMapWidth * scale) * .515f;
        } else {
            scale = widthScale;
        }
        matrix.setScale(scale, scale);
        matrix.postTranslate(dx, dy);

        bitmapShader.setLocalMatrix(matrix);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        // The origin moves to 0.515 of the view size. The inner translate then puts the corner of
        // the scaled image square at the origin, so the shader matrix from fillMatrix lines up
        // with the circle drawn next, whose radius comes from the width alone.
        canvas.translate(.515f * getWidth(), .515f * getHeight());
        canvas.save();
        canvas.translate(-.515f * (getWidth() - padding) * currentScaleRatio,
                -.515f * (getHeight() - padding) * currentScaleRatio);

        fillMatrix();
        canvas.drawCircle((getWidth() - padding) * currentScaleRatio * .515f, (getHeight() - padding) * currentScaleRatio * .515f, (getWidth() - padding) * currentScaleRatio * .515f, paint);
        canvas.restore();
        // After restore the origin is back near the center, and the fixed ring sits just outside
        // the unscaled image. At density 2 and a 100 px view its radius is 51.5 - 16.48 + 2.06 =
        // 37.08.
        canvas.drawCircle(0, 0, .515f * getWidth() - padding * .515f + unMoveCirlceStrokeWidth * .515f, circlePaint);

        if (drawOutsideCirle) {
            // The moving ring grows from radius 0.5 * (width - padding + fixed stroke) by up to
            // which pixels. At density 2 and 100 px: maxO = 13.44 and which = 13.44 - 1.8 - 0.9 =
            // 10.74, so the radius runs from 36 to 46.74.
            float maxO = padding * .42f;

            float which = maxO - unMoveCirlceStrokeWidth * .45f - moveCircleStrokeWidth * .45f;
            canvas.drawCircle(0, 0, .5f * getWidth() - padding * .5f + unMoveCirlceStrokeWidth * 0.5f + which * outSideRatio, outsideCirclePaint);
        }
    }

    private void showBitmap() {
        // Wraps to the first URL after the last one. list must already be set and non-empty: with
        // an empty list the index wraps to 0 and list.get(0) throws.
        if (currentBitmapIndex == list.size()) {
            currentBitmapIndex = 0;
        }
        // The bundled moka_head drawable is shown at once, so each swap starts from it until Glide
        // delivers.
        bitmap = ((BitmapDrawable) getContext().getResources().getDrawable(R.drawable.moka_head)).getBitmap();
        if (bitmap != null) {
            bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(bitmapShader);
            postInvalidate();
            requestLayout();
        }

        // The post-increment means the target carries the new index value; loading entry 2 stores
        // num 3. If another showBitmap runs before this load completes, the index moves on and the
        // result is dropped.
        GlideApp.with(FacebookSdk.getApplicationContext())
                .asBitmap()
                .load(list.get(currentBitmapIndex++))
                .override(100, 100)
                .placeholder(R.drawable.moka_head)
                .into(new BitmapTarget(currentBitmapIndex));

    }


    /**
     * Glide target that installs the loaded bitmap as the new shader source and requests a redraw.
     */
    class BitmapTarget extends SimpleTarget<Bitmap> {
        int num;

        public BitmapTarget(int num){
            this.num = num;
        }

        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            // Ignore results of loads that were superseded by a newer one
            if (currentBitmapIndex != num) {
                return;
            }
            bitmap = resource;
            bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(bitmapShader);
            postInvalidate();
            requestLayout();
        }
    }

    public void setUserVisibleHint(boolean visible,List<String> headList) {
        if (visible) {
            handler.post(splashTask);
        } else {
            // Removing a restart that has not run yet keeps the view from starting again after it
            // is hidden.
            if (handler != null && splashTask != null){
                handler.removeCallbacks(splashTask);
                if (valueAnimator != null) {
                    // Update listeners are removed and a fresh animator is built, so a later
                    // visible call restarts the pulse with frame updates.
                    valueAnimator.removeAllUpdateListeners();
                    valueAnimator.cancel();
                    initAnim();
                }
            }
        }
    }
}
