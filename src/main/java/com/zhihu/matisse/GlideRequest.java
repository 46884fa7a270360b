package com.zhihu.matisse;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * Covariant wrapper over Glide's RequestBuilder: every builder step returns GlideRequest, and the
 * request options used in the app (placeholder, cache, transform, size, scale) can be set directly
 * on the request, so chains such as load(url).placeholder(id).centerCrop().into(view) compile.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {
    /**
     * Package-private: only code in this package can create requests.
     */
    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * The option setters work on the builder's own copy: getMutableOptions clones the manager's
     * shared defaults the first time, so they are never changed through one request.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
        requestOptions = getMutableOptions().placeholder(resourceId);
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
        requestOptions = getMutableOptions().placeholder(drawable);
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        requestOptions = getMutableOptions().diskCacheStrategy(strategy);
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> skipMemoryCache(boolean skip) {
        // With true the result is neither read from nor put into the memory cache; the disk cache
        // still follows diskCacheStrategy.
        requestOptions = getMutableOptions().skipMemoryCache(skip);
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> override(int width, int height) {
        // Sizes are in pixels and stand in for the measured size of the target view.
        requestOptions = getMutableOptions().override(width, height);
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> override(int size) {
        // One value for both sides: override(200) asks for 200 × 200.
        requestOptions = getMutableOptions().override(size);
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> centerCrop() {
        // Sets the bitmap transformation; a later transform(...) or fitCenter() replaces it rather
        // than adding to it.
        requestOptions = getMutableOptions().centerCrop();
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> fitCenter() {
        requestOptions = getMutableOptions().fitCenter();
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        // Replaces any centerCrop() or fitCenter() set earlier on this request.
        requestOptions = getMutableOptions().transform(transformation);
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> dontAnimate() {
        // Decodes animated sources such as GIFs as a single static image.
        requestOptions = getMutableOptions().dontAnimate();
        return this;
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> apply(@NonNull RequestOptions options) {
        // The overrides below only narrow the return type: RequestBuilder hands back this same
        // builder, so the cast to GlideRequest holds and chains keep the option methods above.
        return (GlideRequest<TranscodeType>) super.apply(options);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> options) {
        return (GlideRequest<TranscodeType>) super.transition(options);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Object model) {
        // Every superclass load overload is overridden; one left out would return a plain
        // RequestBuilder and the chain would lose the option methods.
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Bitmap bitmap) {
        return (GlideRequest<TranscodeType>) super.load(bitmap);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.load(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable String string) {
        return (GlideRequest<TranscodeType>) super.load(string);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
        return (GlideRequest<TranscodeType>) super.load(uri);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable File file) {
        return (GlideRequest<TranscodeType>) super.load(file);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@RawRes @DrawableRes @Nullable Integer resourceId) {
        // Boxed Integer so a null resource id is accepted like the other null models.
        return (GlideRequest<TranscodeType>) super.load(resourceId);
    }

    /**
     * Kept deprecated to match the superclass overload.
     */
    @CheckResult
    @Override
    @Deprecated
    public GlideRequest<TranscodeType> load(@Nullable URL url) {
        return (GlideRequest<TranscodeType>) super.load(url);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable byte[] model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }
}
