/*
 * Turns an interface of @Query-annotated methods into a dynamic proxy whose calls do no network
 * I/O. Each call packs its arguments into a JSON object keyed by the annotation values, passes the
 * JSON text through AESUtil.encode, and returns the result wrapped in a RequestBody. getInstance
 * keeps one shared proxy for PostHttpRequest.
 */
package com.norsanex.mutils.http;

import android.support.annotation.Nullable;

import com.norsanex.mutils.AESUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.Query;

public class ProxyPostHttpRequest {

    private static volatile PostHttpRequest postHttpRequest;

    /**
     * Double-checked locking on the volatile field means the proxy is created once, even when
     * several threads make their first call at the same time.
     */
    public static PostHttpRequest getInstance(){
        if(postHttpRequest==null){
            synchronized (ProxyPostHttpRequest.class){
                if(postHttpRequest==null){
                    postHttpRequest=create(PostHttpRequest.class);
                }
            }
        }
        return postHttpRequest;
    }


     public static <T> T create(final Class<T> service) {

        // 把带 @Query 的参数拼成 JSON，加密后作为请求体返回
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, @Nullable Object[] args) {
                        Annotation[][] annotations = method.getParameterAnnotations();

                        int lenght = annotations.length;
                        JSONObject object = new JSONObject();
                        for (int i = 0; i < lenght; i++) {
                            try {
                                // Each parameter's first annotation must be @Query, or the cast or
                                // the array index fails. For example, addFollow(5, 9) gives
                                // {"uidx":5,"buidx":9}. A value that JSONObject rejects, such as a
                                // NaN double, throws JSONException; the trace is printed and that
                                // key is left out.
                                object.put(((Query) annotations[i][0]).value(), args[i]);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        return RequestBody.create(MediaType.parse("multipart/form-data"), AESUtil.encode(object.toString()));
                    }
                }
        );
    }

}
