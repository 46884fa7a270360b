/*
 * Interface for the shared texture cache that native code calls back into; DEFAULT is the single
 * implementation instance.
 */
package com.brivivo.wtsdk;

import android.content.Context;

import com.brivivo.wtsdk.jni.WTJNICallback;

public interface ImageTextureManager extends WTJNICallback {
    ImageTextureManager DEFAULT = ImageTextureManagerImpl.INSTANCE;

    void setContext(Context context);

    void clear();

    //获取指定路径的ImageTexture
    ImageTexture getTexture(final String path);
}
