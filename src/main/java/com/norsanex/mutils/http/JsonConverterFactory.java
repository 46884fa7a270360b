package com.norsanex.mutils.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.norsanex.mutils.AESUtil;
import com.norsanex.mutils.Contact;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 返回体转换: 服务器返回 AES 加密的 JSON 文本, 解密后用 Gson 转成声明的类型.
 * 以 "{" 或 "[" 开头的返回体是明文 JSON, 直接解析.
 * errorcode 为 token 过期时静默登录, 为重复登录时退回登录页.
 * 请求体由 ProxyPostHttpRequest 自己生成 RequestBody, 这里不处理.
 */
public class JsonConverterFactory extends Converter.Factory {

    private final Gson gson;

    private JsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static JsonConverterFactory create() {
        return new JsonConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter is looked up once per declared return type and reused for every response.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new JsonResponseBodyConverter<>(adapter);
    }

    static final class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

        private final TypeAdapter<T> adapter;

        JsonResponseBodyConverter(TypeAdapter<T> adapter) {
            this.adapter = adapter;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            String text;
            try {
                // string() reads the whole body. The finally block closes it even when reading
                // fails.
                text = value.string().trim();
            } finally {
                value.close();
            }
            String json;
            // Base64 text never contains "{" or "[", so the first character tells plain JSON from
            // encrypted text.
            if (text.startsWith("{") || text.startsWith("[")) {
                json = text;
            } else {
                json = AESUtil.decode(text);
                // AESUtil.decode returns null on any failure. Turning that into an IOException
                // makes the call fail instead of parsing null.
                if (json == null) {
                    throw new IOException("response is neither JSON nor AES text");
                }
            }
            // Malformed JSON throws JsonSyntaxException, a runtime exception, not IOException.
            JsonElement element = new JsonParser().parse(json);
            // The error code is checked before conversion, and the object is still returned, so
            // callers also see errorcode in their result.
            checkErrorCode(element);
            return adapter.fromJsonTree(element);
        }

        private void checkErrorCode(JsonElement element) {
            if (!element.isJsonObject()) {
                return;
            }
            JsonObject object = element.getAsJsonObject();
            JsonElement code = object.get("errorcode");
            if (code == null || !code.isJsonPrimitive()) {
                return;
            }
            // getAsString turns both 1003 and "1003" into the same text for the comparison.
            String errorCode = code.getAsString();
            if (Contact.ERROR_1003.equals(errorCode)) {
                // token 过期, 用 refresh token 静默登录
                LoginUtil.quietLogin();
            } else if (Contact.ERROR_1012.equals(errorCode)) {
                // 账号在别处登录, 退出到登录页
                LoginUtil.gotoLogin();
            }
        }
    }
}
