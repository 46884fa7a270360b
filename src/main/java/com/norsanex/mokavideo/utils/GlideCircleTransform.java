package com.norsanex.mokavideo.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import android.graphics.Bitmap;

import java.security.MessageDigest;

/**
 * Glide 圆形头像: crops the image to a centred circle.
 */
public class GlideCircleTransform extends BitmapTransformation {

    private static final String ID = "com.norsanex.mokavideo.utils.GlideCircleTransform";
    /**
     * These bytes form the disk cache key. Changing ID means earlier cached circle crops are no
     * longer found.
     */
    private static final byte[] ID_BYTES = ID.getBytes();

    public GlideCircleTransform(Context context) {
        super();
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    /**
     * All instances are equal and share one hash. Glide therefore treats them as the same
     * transformation, matching the fixed disk cache key.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCircleTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
