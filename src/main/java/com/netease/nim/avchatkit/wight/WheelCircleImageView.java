/*
 * Draws the view's drawable as a circle or a rounded rectangle, with an optional stroked border
 * around it. Attributes are read once in init. onMeasure makes the view square in circle mode.
 * onSizeChanged fills the border geometry, and in round mode also the bitmap rect. Each onDraw
 * rebuilds a BitmapShader scaled to the view, paints the shape, then paints the border over it.
 * When border overlay is off, the image shrinks by the border width on each side so the stroke
 * surrounds it instead of covering it. Type and corner radius are kept across state save and
 * restore.
 */
package com.netease.nim.avchatkit.wight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.netease.nim.avchatkit.R;

public class WheelCircleImageView extends PhotoView {

    /**
     * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState; the radius key stores
     * mRadius, the corner radius used in round mode.
     */
    private static final String STATE_INSTANCE = "state_instance";
    private static final String STATE_TYPE = "state_type";
    private static final String STATE_BORDER_RADIUS = "state_border_radius";

    /**
     * Values of type. onDraw treats any value other than TYPE_ROUND as circle, and setType maps
     * unknown values to TYPE_CIRCLE.
     */
    public static final int TYPE_CIRCLE = 1;
    public static final int TYPE_ROUND = 2;
    private static final int DEFAULT_BORDER_COLOR = Color.BLACK;
    private static final int DEFAULT_BORDER_WIDTH = 0;
    private static final int DEFAULT_RADIUS = 10;
    private static final boolean DEFAULT_BORDER_OVERLAY = false;

    private Paint mBitmapPaint;
    private Matrix mMatrix;
    private BitmapShader mBitmapShader;
    /**
     * Side length of the square view in circle mode, set in onMeasure. It is read by onDraw and
     * setBitmapShader to place and scale the circle.
     */
    private int mWidth;
    /**
     * Corner radius in pixels for round mode. In circle mode onMeasure overwrites it with half the
     * side length.
     */
    private int mRadius;

    /**
     * Rect the border stroke is centred on. A stroke straddles its path, so the rect is inset by
     * half the stroke width to keep the stroke's outer edge on the bounds.
     */
    private final RectF mBorderRect = new RectF();
    /**
     * Rect filled with the shader in round mode. It stays null until setRoundRects or
     * setBorderWidthAndColor creates it.
     */
    private RectF mBitmapRect;
    private final Paint mBorderPaint = new Paint();
    /**
     * Radius of the border circle in circle mode, derived from mBorderRect and the stroke width.
     */
    private float mBorderRadius;
    private int mBorderColor = DEFAULT_BORDER_COLOR;
    private int mBorderWidth = DEFAULT_BORDER_WIDTH;
    private int mBitmapRadius;
    /**
     * When true, the border is painted on top of the full-size image. When false, the image is
     * shrunk by mBorderWidth on every side.
     */
    private boolean mBorderOverlay;
    private int type;

    public WheelCircleImageView(Context context) {
        this(context, null);
    }

    public WheelCircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Defaults when an attribute is absent: a 10 dp corner radius, circle type, no border,
        // black colour, and no overlay.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.WheelCircleImageView);
        mRadius = (int) array.getDimensionPixelSize(R.styleable.WheelCircleImageView_wheel_radius, dp2px(DEFAULT_RADIUS));
        type = array.getInt(R.styleable.WheelCircleImageView_type, TYPE_CIRCLE);
        mBorderWidth = array.getDimensionPixelSize(R.styleable.WheelCircleImageView_border_width, DEFAULT_BORDER_WIDTH);
        mBorderColor = array.getColor(R.styleable.WheelCircleImageView_border_color, DEFAULT_BORDER_COLOR);
        mBorderOverlay = array.getBoolean(R.styleable.WheelCircleImageView_border_overlay, DEFAULT_BORDER_OVERLAY);
        // The TypedArray must not be read after recycle, so every attribute is copied into fields
        // first.
        array.recycle();
        mMatrix = new Matrix();

        mBitmapPaint = new Paint();
        mBitmapPaint.setAntiAlias(true);

        // STROKE style paints only the outline, centred on the path. This is why the border rects
        // are inset by half the stroke width.
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setColor(mBorderColor);
        mBorderPaint.setStrokeWidth(mBorderWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Circle mode forces a square on the smaller measured side; for example, 200x120 becomes
        // 120x120 with mRadius 60. A zero side returns early, keeping super's measurement and the
        // previous mRadius.
        if (type == TYPE_CIRCLE) {
            mWidth = Math.min(getMeasuredWidth(), getMeasuredHeight());
            if (mWidth == 0) {
                return;
            }
            mRadius = mWidth / 2;
            setMeasuredDimension(mWidth, mWidth);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (getDrawable() == null) {
            return;
        }

        // The shader is rebuilt on every draw, so it follows the current drawable and size.
        setBitmapShader();

        if (type == TYPE_ROUND) {
            if (mBorderWidth > 0) {
                if (mBorderOverlay) {
                    // Overlay: the image fills the whole rect with the full corner radius. The
                    // border's radius is reduced by half the stroke so its outer edge follows the
                    // image's corner.
                    canvas.drawRoundRect(mBitmapRect, mRadius, mRadius, mBitmapPaint);
                    canvas.drawRoundRect(mBorderRect, mRadius - mBorderWidth / 2, mRadius - mBorderWidth / 2, mBorderPaint);
                } else {
                    // Non-overlay: the translation applies only to the image, which uses an inner
                    // radius reduced by the full border width. restore brings the canvas back
                    // before the border is drawn in place.
                    canvas.save();
                    canvas.translate(mBorderWidth, mBorderWidth);
                    canvas.drawRoundRect(mBitmapRect, mRadius - mBorderWidth, mRadius - mBorderWidth, mBitmapPaint);
                    canvas.restore();
                    canvas.drawRoundRect(mBorderRect, mRadius - mBorderWidth / 2, mRadius - mBorderWidth / 2, mBorderPaint);
                }
            } else {
                canvas.drawRoundRect(mBitmapRect, mRadius, mRadius, mBitmapPaint);
            }
        } else {
            // Example with mWidth 120 and border 4, no overlay: the canvas shifts by 4, the centre
            // becomes 56 (60 on screen), and the radius becomes 56. The translation keeps the
            // shader's origin at the inner top-left corner, matching the 112 px scale from
            // setBitmapShader.
            canvas.save();
            float borderWidth = mBorderWidth;
            // mWidth / 2 is integer division done before the float conversion, so a width of 121
            // gives a centre of 60.
            float centerX = mWidth / 2;
            float centerY = mWidth / 2;
            float radius = mRadius;
            if (!mBorderOverlay && borderWidth > 0) {
                canvas.translate(borderWidth, borderWidth);
                centerX -= borderWidth;
                centerY -= borderWidth;
                radius -= borderWidth;
            }
            canvas.drawCircle(centerX, centerY, radius, mBitmapPaint);
            canvas.restore();
            if (borderWidth > 0) {
                canvas.drawCircle(mBorderRect.centerX(), mBorderRect.centerY(), mBorderRadius, mBorderPaint);
            }
        }
    }

    /**
     * Builds the shader that fills the drawn shape. Circle mode scales the bitmap's smaller side
     * to the square side, minus both borders when overlay is off; for example, side 120, border 4
     * and a 240x300 bitmap give a scale of 112/240. Round mode takes the larger of the width and
     * height ratios, so the image covers the rect and the overflow past the right or bottom is cut
     * off; for example, a 200x100 view with a 100x100 bitmap gives a scale of 2.
     */
    private void setBitmapShader() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        Bitmap bitmap = drawableToBitmap(drawable);
        // The tile mode only shows where the scaled bitmap does not cover the drawn shape.
        mBitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        float scale = 1.0f;
        if (type == TYPE_CIRCLE) {
            int bSize = Math.min(bitmap.getWidth(), bitmap.getHeight());
            scale = mWidth * 1.0f / bSize;
            if (!mBorderOverlay) {
                scale = (mWidth - mBorderWidth * 2) * 1.0f / bSize;
            }
        } else if (type == TYPE_ROUND && (bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight())) {
            int viewWidth = getWidth();
            int viewHeight = getHeight();
            if (!mBorderOverlay) {
                viewWidth = getWidth() - mBorderWidth * 2;
                viewHeight = getHeight() - mBorderWidth * 2;
            }
            scale = Math.max(viewWidth * 1.0f / bitmap.getWidth(), viewHeight * 1.0f / bitmap.getHeight());
        }
        // setScale replaces the whole matrix, so no transform carries over from earlier draws.
        mMatrix.setScale(scale, scale);
        mBitmapShader.setLocalMatrix(mMatrix);
        mBitmapPaint.setShader(mBitmapShader);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // In circle mode the border circle sits in the largest centred square inside the padding.
        // Its radius is half the side minus half the stroke; for example, side 120 and border 4
        // give radius 58, and the stroke spans 56 to 60.
        if (type == TYPE_ROUND) {
            setRoundRects(w, h);
        } else {
            mBorderRect.set(calculateBounds());
            mBorderRadius = Math.min((mBorderRect.height() - mBorderWidth) / 2.0f, (mBorderRect.width() - mBorderWidth) / 2.0f);
        }
    }

    /**
     * Example: a 200x120 view with padding 10 on each side has 180x100 available, a side of 100,
     * left = 10 + 40 = 50 and top 10, giving (50, 10, 150, 110).
     */
    private RectF calculateBounds() {
        int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int sideLength = Math.min(availableWidth, availableHeight);
        float left = getPaddingLeft() + (availableWidth - sideLength) / 2f;
        float top = getPaddingTop() + (availableHeight - sideLength) / 2f;
        return new RectF(left, top, left + sideLength, top + sideLength);
    }


    /**
     * A BitmapDrawable's own bitmap is returned. Any other drawable is rendered into a new
     * ARGB_8888 bitmap at its intrinsic size, and Bitmap.createBitmap throws if that width or
     * height is not positive.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Wraps super's state together with type and mRadius. Border width, colour and overlay are
        // not part of the saved state.
        Bundle bundle = new Bundle();
        bundle.putParcelable(STATE_INSTANCE, super.onSaveInstanceState());
        bundle.putInt(STATE_TYPE, type);
        bundle.putInt(STATE_BORDER_RADIUS, mRadius);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // A state that is not a Bundle goes straight to super.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable(STATE_INSTANCE));
            type = bundle.getInt(STATE_TYPE);
            mRadius = bundle.getInt(STATE_BORDER_RADIUS);
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    /**
     * Ignored in circle mode, because onMeasure derives the radius from the size there. The
     * argument is in dp. The view redraws only when the pixel value changes, and onDraw reads
     * mRadius directly.
     */
    public void setRadius(int radius) {
        if (type == TYPE_CIRCLE)
            return;
        radius = dp2px(radius);
        if (mRadius != radius) {
            mRadius = radius;
            invalidate();
        }
    }


    public int getBorderWidth() {
        return mBorderWidth;
    }

    public void setBorderColor(int borderColor) {
        setBorderWidthAndColor(mBorderWidth, borderColor);
    }

    public void setBorderWidth(int borderWidth) {
        setBorderWidthAndColor(borderWidth, mBorderColor);
    }

    /**
     * The width is given in dp and the colour as an ARGB int, and the method returns early when
     * neither changes. A width change updates the stroke, mBorderRadius, the bitmap rect and the
     * border rect. A colour change only updates the paint.
     */
    public void setBorderWidthAndColor(int borderWidth, int borderColor) {
        borderWidth = dp2px(borderWidth);
        if (mBorderWidth == borderWidth && mBorderColor == borderColor)
            return;
        if (mBorderWidth != borderWidth) {
            mBorderWidth = borderWidth;
            mBorderPaint.setStrokeWidth(mBorderWidth);
            mBorderRadius = Math.min((mBorderRect.height() - mBorderWidth) / 2.0f, (mBorderRect.width() - mBorderWidth) / 2.0f);
            mBitmapRect = new RectF(0, 0, getWidth(), getHeight());
            if (mBorderWidth > 0 && !mBorderOverlay) {
                mBitmapRect.inset(mBorderWidth, mBorderWidth);
                mBitmapRect.offset(-mBorderWidth, -mBorderWidth);
            }
            mBorderRect.set(calculateBounds());
            // Integer half of the stroke; for example, a border of 5 insets by 2.
            mBorderRect.inset(mBorderWidth / 2, mBorderWidth / 2);
        }
        if (mBorderColor != borderColor) {
            mBorderColor = borderColor;
            mBorderPaint.setColor(mBorderColor);
        }
        invalidate();
    }

    /**
     * An unknown type falls back to circle. Switching to round builds the rects at the current
     * size. requestLayout makes onMeasure apply or drop the square constraint.
     */
    public void setType(int type) {
        if (this.type != type) {
            this.type = type;
            if (this.type != TYPE_ROUND && this.type != TYPE_CIRCLE) {
                this.type = TYPE_CIRCLE;
            }
            if (this.type == TYPE_ROUND) {
                setRoundRects(getWidth(), getHeight());
            }
            requestLayout();
        }
    }

    /** The bitmap and border rects of round mode for a view of the given size. */
    private void setRoundRects(int w, int h) {
        mBitmapRect = new RectF(0, 0, w, h);
        // Example: w = 100 and border 4 inset the rect to (4, 4, 96, 96) and then offset it to (0,
        // 0, 92, 92). onDraw translates by 4, placing it back at (4, 4, 96, 96).
        if (mBorderWidth > 0 && !mBorderOverlay) {
            mBitmapRect.inset(mBorderWidth, mBorderWidth);
            mBitmapRect.offset(-mBorderWidth, -mBorderWidth);
        }
        mBorderRect.set(0, 0, w, h);
        mBorderRect.inset(mBorderWidth / 2, mBorderWidth / 2);
    }

    /**
     * The cast truncates; for example, 10 dp at density 2.75 gives 27.5, which becomes 27.
     */
    public int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

}
