/*
 * An image view whose placeholder, error and fallback drawables can be set from XML attributes,
 * each defaulting to the drawable ImageLoader uses. setImage hands the URL and these drawables to
 * ImageLoader, which loads the image into this view.
 */
package com.netease.nim.avchatkit.wight;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.avchatkit.R;

public class PhotoView extends AppCompatImageView{

    private int placeholder;
    private int error;
    private int fallback;

    private Context context;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context,@Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context, attrs);
    }

    /**
     * Each id is read before recycle, because a recycled TypedArray must not be used. An attribute
     * left unset falls back to the shared default drawable.
     */
    private void init(Context context, AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PhotoView);
        placeholder = typedArray.getResourceId(R.styleable.PhotoView_placeholder, R.drawable.placeholder);
        error = typedArray.getResourceId(R.styleable.PhotoView_error, R.drawable.error);
        fallback = typedArray.getResourceId(R.styleable.PhotoView_fallback, R.drawable.fallback);
        typedArray.recycle();
    }

    public void setImage(String url) {
        ImageLoader.load(url, this, new RequestOptions().placeholder(placeholder).error(error).fallback(fallback));
    }

    /**
     * Same as setImage(url), but it requests the given pixel size instead of the view's size.
     */
    public void setImage(String url, int imageWidth, int imageHeight) {
        ImageLoader.load(url, this, new RequestOptions().placeholder(placeholder).error(error).fallback(fallback).override(imageWidth, imageHeight));
    }

}
