/*
 * Async result callback that gets a typed value on success, or an error code and message on
 * failure.
 */
package com.netease.nim.avchatkit.module;

public interface AVChatControllermoreCallback<T> {
    void onSuccess(T value);

    void onFailed(int code,String message);
}
