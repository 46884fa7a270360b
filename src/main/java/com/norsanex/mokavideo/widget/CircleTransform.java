package com.norsanex.mokavideo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide 圆形图片带边框: a centred circle crop with a ring of borderWidth px in borderColor.
 */
public class CircleTransform extends BitmapTransformation {

    /**
     * Part of the disk cache key. If the drawing changes this must change too, or old cached
     * results are reused.
     */
    private static final String ID = "com.norsanex.mokavideo.widget.CircleTransform";

    private final int borderWidth;
    private final int borderColor;

    public CircleTransform(Context context, int borderWidth, int borderColor) {
        super();
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int outWidth, int outHeight) {
        // Centred square crop: a 200x100 source gives size 100 at x 50, y 0.
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

        // The result is always size x size, whatever outWidth and outHeight ask for. get, unlike
        // getDirty, returns a cleared bitmap, so the corners stay transparent.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float r = size / 2f;
        // Size 100 with border 4 gives a picture radius of 46.
        canvas.drawCircle(r, r, r - borderWidth, paint);
        // The ring is drawn over the outer edge, so the picture keeps its full size inside it.
        if (borderWidth > 0) {
            Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            // A stroke is centred on its path, so a centre of r - w/2 covers exactly r - w to r;
            // for example, 46 to 50.
            canvas.drawCircle(r, r, r - borderWidth / 2f, borderPaint);
        }
        if (squared != source) {
            // createBitmap may hand back the source itself; that bitmap belongs to Glide and is
            // not recycled here.
            squared.recycle();
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes());
        // Two ints in 8 bytes. This must cover the same fields equals compares, or transforms with
        // different borders share cache entries.
        messageDigest.update(ByteBuffer.allocate(8).putInt(borderWidth).putInt(borderColor).array());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CircleTransform)) {
            return false;
        }
        CircleTransform other = (CircleTransform) o;
        return borderWidth == other.borderWidth && borderColor == other.borderColor;
    }

    @Override
    public int hashCode() {
        // Built from the same fields as equals, so equal transforms give equal hashes.
        return ID.hashCode() + 31 * borderWidth + 17 * borderColor;
    }
}
