/*
 * Maps an RxJava observer onto upload callbacks: each emitted value goes to onUpLoadSuccess and
 * any error goes to onUpLoadFail. Completion is ignored. Progress comes in from outside through
 * onProgressChange.
 */
package com.norsanex.mokavideo.http;

import io.reactivex.observers.DefaultObserver;

/**
 * 上传文件时的回调
 */
public abstract class FileUploadObserver<T> extends DefaultObserver<T> {

    @Override
    public void onNext(T value) {    //上传成功
        onUpLoadSuccess(value);
    }

    @Override
    public void onError(Throwable e) {
        onUpLoadFail(e);
    }

    @Override
    public void onComplete() {

    }

    public abstract void onUpLoadSuccess(T value);    //上传成功

    public abstract void onUpLoadFail(Throwable e);    //上传失败

    public abstract void onProgress(int progress);    //上传进度回调

    //在RequestBody中实现
    public void onProgressChange(long bytesWritten, long contentLength) {
        // The division is long arithmetic. For example, 50 of 200 bytes gives 5000/200 = 25, then
        // 24.5f, which becomes 24. A contentLength of 0 throws ArithmeticException.
        int per = (int) (float) (bytesWritten * 100 / contentLength - 0.5f);
        onProgress(per);    //更新进度
    }
}
