/*
 * Holds three Retrofit proxies of the one HttpRequest interface. They are built once, when the
 * class loads, from the general, upload and IP builders of RetrofitManager. Each getter returns
 * its shared instance. App.sContext is read at that first load, so the builders get whatever value
 * it holds then.
 */
package com.norsanex.mokavideo.http;

import com.norsanex.mokavideo.base.App;
import com.norsanex.mutils.http.RetrofitManager;

public class RetrofitFactory {
    private static HttpRequest retrofitService;
    private static HttpRequest uploadService;
    private static HttpRequest ipService;
    static {
        retrofitService = RetrofitManager
                .getRetofitBuilder(App.sContext)
                .build()
                .create(HttpRequest.class);

        uploadService = RetrofitManager
                .getUpRetofitBuilder(App.sContext)
                .build()
                .create(HttpRequest.class);

        ipService = RetrofitManager
                .getIpRetofitBuilder(App.sContext)
                .build()
                .create(HttpRequest.class);
    }

    public static HttpRequest getInstance() {
        return retrofitService;
    }

    public static HttpRequest getUploadInstance() {
        return uploadService;
    }

    public static HttpRequest getIpInstance() {
        return ipService;
    }
}
