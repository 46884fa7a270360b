/*
 * Interface passed to native code through NativeBridge.setCallback.
 */
package com.brivivo.wtsdk.jni;

public interface WTJNICallback {

    int getImageTexture(String param);

    void recycleImageTexture(String param);

    void actionCallback(int param, int callbackValue);
}
