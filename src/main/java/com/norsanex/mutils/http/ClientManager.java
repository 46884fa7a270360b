package com.norsanex.mutils.http;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class ClientManager {
    /**
     * Timeouts are in seconds: 10 for ordinary calls, 100 for uploads.
     */
    private static final long TIMEOUT = 10;
    private static final long UPLOAD_TIMEOUT=100;

    /**
     * Each call builds a new client with its own interceptor; no instance is shared between calls.
     */
    public static OkHttpClient getHttpClient(Context context) {

        return new OkHttpClient.Builder()
                .addInterceptor(new AddInfoInterceptor(context))
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS).build();
    }

    /**
     * Only the upload client sets a write timeout, because it sends large bodies.
     */
    public static OkHttpClient getUploadClient(Context context){
        return new OkHttpClient.Builder()
                .addInterceptor(new AddInfoInterceptor(context))
                .connectTimeout(UPLOAD_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(UPLOAD_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(UPLOAD_TIMEOUT, TimeUnit.SECONDS)
                .build();
    }

}
