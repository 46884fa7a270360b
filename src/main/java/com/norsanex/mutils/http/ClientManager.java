/*
 * Builds a new OkHttp client on each call: a general one with 10-second connect and read timeouts,
 * and an upload one with 100-second connect, read and write timeouts. Both run AddInfoInterceptor
 * first to add the client headers, then SERVER_SETTING to retarget the host.
 */
package com.norsanex.mutils.http;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class ClientManager {
    private static final long TIMEOUT = 10;
    private static final long UPLOAD_TIMEOUT=100;

    /**
     * The setting "moka.server" (a base URL, e.g. http://127.0.0.1:8080/) sends every call of these clients,
     * backend, upload, IP lookup and translation alike, to that server; unset, the hosts in the code are used.
     */
    private static final Interceptor SERVER_SETTING = new Interceptor() {
        @Override
        public okhttp3.Response intercept(Chain chain) throws java.io.IOException {
            // The property is read on every request, so setting or clearing it at runtime affects
            // the next call.
            String server = System.getProperty("moka.server");
            // HttpUrl.parse returns null for text that is not a valid http or https URL, so such a
            // setting is ignored and the request goes out unchanged.
            HttpUrl base = server == null ? null : HttpUrl.parse(server);
            if (base == null) {
                return chain.proceed(chain.request());
            }
            HttpUrl url = chain.request().url().newBuilder()
                    .scheme(base.scheme()).host(base.host()).port(base.port()).build();
            return chain.proceed(chain.request().newBuilder().url(url).build());
        }
    };

    public static OkHttpClient getHttpClient(Context context) {

        return new OkHttpClient.Builder()
                .addInterceptor(new AddInfoInterceptor(context))
                .addInterceptor(SERVER_SETTING)
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS).build();
    }

    public static OkHttpClient getUploadClient(Context context){
        return new OkHttpClient.Builder()
                .addInterceptor(new AddInfoInterceptor(context))
                .addInterceptor(SERVER_SETTING)
                .connectTimeout(UPLOAD_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(UPLOAD_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(UPLOAD_TIMEOUT, TimeUnit.SECONDS)
                .build();
    }

}
