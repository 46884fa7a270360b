/*
 * Hands out Retrofit builders, not built instances, for an upload host, an IP lookup host and the
 * main service host. Each has the RxJava 2 call adapter; callers add anything else they need and
 * then call build().
 */
package com.norsanex.mutils.http;

import android.content.Context;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {
    public static Retrofit.Builder getUpRetofitBuilder(Context context){

        // Uses the upload client, whose connect, read and write timeouts are 100 seconds.
        return new Retrofit.Builder().baseUrl("https://upload.shortvideo.example/")
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(ClientManager.getUploadClient(context));
    }

    public static Retrofit.Builder getIpRetofitBuilder(Context context){

        // This is the only builder that converts with Gson; the other two use
        // JsonConverterFactory.
        return new Retrofit.Builder()
                .baseUrl("https://int.dpool.sina.com.cn")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(ClientManager.getHttpClient(context));
    }

    public static Retrofit.Builder getRetofitBuilder(Context context){

        return new Retrofit.Builder().baseUrl("https://service.shortvideo.example/")
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(ClientManager.getHttpClient(context));
    }
}
