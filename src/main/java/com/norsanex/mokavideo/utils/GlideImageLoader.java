package com.norsanex.mokavideo.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner 图片加载: loads each banner page (an image URL) with Glide.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // path goes to Glide as given, so anything Glide can load works, not only URL strings.
        Glide.with(context).load(path).into(imageView);
    }
}
