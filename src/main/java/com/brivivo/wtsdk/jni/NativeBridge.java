/*
 * Public static facade over the WTJNI native entry points. Most methods pass their arguments
 * straight through. init first normalizes the texture size array to exactly three entries. The
 * effect package uses setTextureFile for all string parameters and setFlag to switch algorithms on
 * and off.
 */
package com.brivivo.wtsdk.jni;

import android.content.Context;

public final class NativeBridge {

    public static void create() {
        WTJNI.method1528563927819();
    }

    public static void release() {
        WTJNI.method1528563927711();
    }

    /**
     * Copies at most the first three entries and fills the rest with zeros. A null array gives all
     * zeros. Example: {1280, 720} becomes {1280, 720, 0}.
     */
    public static void init(Context context, int[] textureSize) {
        int[] size = new int[3];
        for (int i = 0; i < 3; ++i) {
            if (textureSize != null && i < textureSize.length) {
                size[i] = textureSize[i];
            } else {
                size[i] = 0;
            }
        }
        WTJNI.method1528563927655(context, size);
    }


    public static void setCallback(WTJNICallback callback) {
        WTJNI.method1528563927765(callback);
    }

    public static void applyEffect(int algoID, int textureID, int viewW, int viewH, int viewX, int viewY, int outX, int outY, boolean needCrop, boolean needRotate, float scaleX, float scaleY, int textureOrientation) {
        WTJNI.method1528563927979(algoID, textureID, viewW, viewH, viewX, viewY, outX, outY, needCrop, needRotate, scaleX, scaleY, textureOrientation);
    }

    /**
     * Carries module counts, comma-separated frame and photo lines, and intensity fractions, all
     * as strings.
     */
    public static void setTextureFile(int algoID, int textureID, String param) {
        WTJNI.method1528563928087(algoID, textureID, param);
    }

    /**
     * EffectBase.setEnabled passes its algorithmId as the first argument here.
     */
    public static void setFlag(int textureID, boolean enabled) {
        WTJNI.method1528563928034(textureID, enabled);
    }

    public static int process(int endTime, int startTime, int bufferCount, int textureWidth, int textureHeight) {
        return WTJNI.method1528563927926(endTime, startTime, bufferCount, textureWidth, 0);
    }

    @SuppressWarnings("UnusedReturnValue")
    public static int processImage(byte[] bytesJpeg, int quality, int dataLength, int dataLenPart, boolean isYUV420, int orientation, int bytes ) {
        return WTJNI.method1528563927874(bytesJpeg, quality, dataLength, dataLenPart, isYUV420, orientation, bytes);
    }

}
