/*
 * Base RxJava observer that keeps the caller's Context for subclasses and logs every error at
 * warning level. Subclasses still supply onNext and onComplete.
 */
package com.norsanex.mokavideo.http;

import android.content.Context;
import android.util.Log;

import io.reactivex.observers.DefaultObserver;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * Subscriber of our application
 */

public abstract class BaseSubscriber<T> extends DefaultObserver<T> {
    protected Context mContext;
    public static long currentTime = 0;
    public BaseSubscriber(Context context) {
        this.mContext = context;
    }

    @Override
    public void onError(Throwable e) {
        Log.w("Subscriber onError", e);
        if (e instanceof HttpException) {

        } else if (e instanceof IOException) {

        } else {

        }
    }
}
