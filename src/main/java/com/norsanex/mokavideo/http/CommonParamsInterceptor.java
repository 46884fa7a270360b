/*
 * An OkHttp interceptor that tags outgoing calls with source=android before passing them on. GET
 * requests get it as a query parameter, and form-encoded POSTs are rebuilt with every original
 * field followed by the new one. Any other request goes through unchanged.
 */
package com.norsanex.mokavideo.http;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 公共参数拦截器
 */
public class CommonParamsInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request request;

        String method = originalRequest.method();  // 获取请求方式
        if ("GET".equals(method)) {  // 处理get请求添加参数
            // addQueryParameter appends rather than replaces, so a URL that already has source
            // ends up carrying two values.
            String url = originalRequest.url().newBuilder().addQueryParameter("source", "android").build().toString();
            request = originalRequest.newBuilder().url(url).build();
        } else if ("POST".equals(method) && originalRequest.body() instanceof FormBody) {
            // 处理post请求添加参数
            String url = originalRequest.url().toString();
            FormBody originalBody = (FormBody) originalRequest.body();
            // FormBody is immutable, so a new builder copies each original name/value pair in
            // order before the extra field is appended last.
            FormBody.Builder builder = new FormBody.Builder();
            for (int i = 0; i < originalBody.size(); i++) {
                builder.add(originalBody.name(i), originalBody.value(i));
            }
            builder.add("source", "android");
            request = originalRequest.newBuilder()
                    .url(url)
                    .post(builder.build())
                    .build();
        } else {
            // 其他请求方式不处理
            request = originalRequest;
        }

        // 返回
        return chain.proceed(request);
    }
}
