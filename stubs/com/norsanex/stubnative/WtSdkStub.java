/*
 * Stand-in for the WT beauty renderer inside the native library libwutasdk.so (not available).
 * The JNI stand-in stubs/native/wutasdk.c hands every native method of
 * com.brivivo.wtsdk.jni.WTJNI to the static method here named after the NativeBridge wrapper that
 * calls it. It takes every call and answers success: face detection finds nothing to report,
 * process hands back the input texture unchanged, and no effect is drawn.
 */
package com.norsanex.stubnative;

import android.content.Context;

import com.brivivo.wtsdk.jni.WTJNICallback;

public final class WtSdkStub {

    private static WTJNICallback callback;

    private WtSdkStub() {
    }

    public static void init(Context context, int[] textureSize) {
    }

    public static void release() {
        callback = null;
    }

    public static void setCallback(WTJNICallback cb) {
        callback = cb;
    }

    public static void create() {
    }

    /**
     * Face detection on a camera frame; 0 is success.
     */
    public static int processImage(byte[] data, int width, int height, int stride, boolean mirror,
                                   int rotate, int format) {
        return 0;
    }

    /**
     * Renders effects onto the frame: returns the input texture as the output.
     */
    public static int process(int outputTexture, int inputTexture, int width, int height, int unused) {
        return inputTexture;
    }

    public static void applyEffect(int inputTexture, int outputTexture, int w, int h, int containerW,
                                   int containerH, int processFormat, int newFormat, boolean flip,
                                   boolean mirror, float scaleX, float scaleY, int scaleMode) {
    }

    public static void setFlag(int index, boolean enabled) {
    }

    public static void setTextureFile(int index, int textureId, String param) {
    }
}
