/*
 * Static helpers that load URL images through Glide. Each ImageView overload ends in load(url,
 * image, options), which turns memory caching on, picks automatic disk caching and loads into the
 * view through the view's own context. The Bitmap overloads decode into a SimpleTarget at a fixed
 * pixel size.
 */
package com.netease.nim.avchatkit.wight;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.netease.nim.avchatkit.R;

public class ImageLoader {

    /**
     * 加载原图
     *
     * @param url
     * @param image
     */
    public static void load(String url, ImageView image) {
        load(url, image, getDefaultOption());
    }


    /**
     * 加载指定大小图片
     *
     * @param url
     * @param image
     * @param imageWidth
     * @param imageHeight
     */
    public static void load(String url, ImageView image, int imageWidth, int imageHeight) {
        // Requests this pixel width and height instead of the view's measured size.
        load(url, image, getDefaultOption().override(imageWidth, imageHeight));
    }

    /**
     * 加载指定大小图片
     *
     * @param url
     * @param image
     * @param size
     */
    public static void load(String url, ImageView image, int size) {
        // One size serves as both width and height.
        load(url, image, getDefaultOption().override(size));
    }

    public static void load(String url, @NonNull ImageView image, @NonNull RequestOptions param) {
        RequestOptions param_clone = param.skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Context context = image.getContext();
        // With no context no request is made, and the view keeps whatever it already shows.
        if (context != null) {
            Glide.with(context)
                    .load(url)
                    .apply(param_clone)
                    .into(image);
        }
    }

    public static void load(Context context, String url, SimpleTarget<Bitmap> simpleTarget, int size) {
        load(context, url, simpleTarget, size, size);
    }

    public static void load(Context context, String url, SimpleTarget<Bitmap> simpleTarget, int width, int heght) {
        Glide.with(context).asBitmap().load(url).apply(RequestOptions.overrideOf(width, heght)).into(simpleTarget);
    }

    /**
     * The placeholder shows while loading, error shows after a failed load, and fallback shows
     * when the URL is null.
     */
    public static RequestOptions getDefaultOption() {
        return new RequestOptions()
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.error)
                .fallback(R.drawable.fallback);
    }
}
