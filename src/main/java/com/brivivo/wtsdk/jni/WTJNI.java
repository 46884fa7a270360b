/*
 * Declares the JNI entry points, which are implemented in native code. The class and its methods
 * are package-private, so code outside the jni package reaches them through NativeBridge.
 */
package com.brivivo.wtsdk.jni;

import android.content.Context;

class WTJNI {

    native static void method1528563927655(Context context, int[] textureSize);

    native static void method1528563927711();

    native static void method1528563927765(WTJNICallback callback);

    native static void method1528563927819();

    native static int method1528563927874(byte[] bytesJpeg, int quality, int dataLength, int dataLenPart, boolean isYUV420, int orientation, int bytes);

    native static int method1528563927926(int endTime, int startTime, int bufferCount, int textureWidth, int textureHeight);

    native static void method1528563927979(int algoID, int textureID, int viewW, int viewH, int viewX, int viewY, int outX, int outY, boolean needCrop, boolean needRotate, float scaleX, float scaleY, int textureOrientation);

    native static void method1528563928034(int textureID, boolean enabled);

    /**
     * Receives every string parameter sent through NativeBridge.setTextureFile.
     */
    native static void method1528563928087(int algoID, int textureID, String param);
}
