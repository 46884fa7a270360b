/*
 * Stand-in for the WT beauty renderer inside the native library libwutasdk.so (not available).
 * The JNI stand-in stubs/native/wutasdk.c hands every native method of
 * com.brivivo.wtsdk.jni.WTJNI to the static method here named after the NativeBridge wrapper that
 * calls it. It takes every call and answers success: face detection finds nothing to report,
 * process hands back the input texture unchanged, and no effect is drawn. It keeps what it was
 * told: the flag of each algorithm and the last parameter of each (algorithm, texture) until
 * release.
 */
package com.norsanex.stubnative;

import android.content.Context;

import com.brivivo.wtsdk.jni.WTJNICallback;

import java.util.HashMap;
import java.util.Map;

public final class WtSdkStub {

    private static WTJNICallback callback;
    private static final Map<Integer, Boolean> flags = new HashMap<>();
    private static final Map<String, String> textureFiles = new HashMap<>();

    private WtSdkStub() {
    }

    public static void init(Context context, int[] textureSize) {
    }

    public static void release() {
        callback = null;
        flags.clear();
        textureFiles.clear();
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
        flags.put(index, enabled);
    }

    public static void setTextureFile(int index, int textureId, String param) {
        textureFiles.put(index + "/" + textureId, param);
    }

    /** Whether the algorithm is switched on; null when it was never set. */
    public static Boolean flag(int index) {
        return flags.get(index);
    }

    /** The last parameter given for (algorithm, texture); null when none. */
    public static String textureFile(int index, int textureId) {
        return textureFiles.get(index + "/" + textureId);
    }
}
