package com.norsanex.mokavideo.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Gson 解析工具, one shared Gson instance.
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    public static String parseObjectToJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T parseJsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * type is the list type, e.g. new TypeToken&lt;List&lt;BeautyBean&gt;&gt;(){}.getType().
     */
    public static <T> List<T> parseJsonToList(String json, Type type) {
        return gson.fromJson(json, type);
    }

    /**
     * Top-level keys sorted by name. Whole numbers stay whole (Integer, or Long when too big), so
     * "vid":12 reads back as "12" rather than "12.0"; other numbers are Double, nested objects and
     * arrays come back as maps and lists.
     */
    public static TreeMap<String, Object> parseJsonToMap(String json) {
        TreeMap<String, Object> map = new TreeMap<>();
        // Throws when the text is not a JSON object, for example when the top level is an array.
        JsonObject object = new JsonParser().parse(json).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            map.put(entry.getKey(), toValue(entry.getValue()));
        }
        return map;
    }

    private static Object toValue(JsonElement element) {
        if (element.isJsonNull()) {
            return null;
        }
        if (element.isJsonPrimitive()) {
            JsonPrimitive primitive = element.getAsJsonPrimitive();
            if (primitive.isBoolean()) {
                return primitive.getAsBoolean();
            }
            if (primitive.isNumber()) {
                double d = primitive.getAsDouble();
                // 12.0 and 12 pass this check, 12.5 does not. Infinity is excluded because
                // rint(Infinity) equals Infinity.
                if (d == Math.rint(d) && !Double.isInfinite(d)) {
                    long l = primitive.getAsLong();
                    if (l >= Integer.MIN_VALUE && l <= Integer.MAX_VALUE) {
                        return (int) l;
                    }
                    return l;
                }
                return d;
            }
            // Strings stay strings even when they look numeric, so "12" in quotes is not turned
            // into a number.
            return primitive.getAsString();
        }
        // Nested objects and arrays go through Gson's default object mapping, whose numbers are
        // all Double, so a nested 12 reads as 12.0.
        return gson.fromJson(element, Object.class);
    }

    public static String parseListToJson(List<?> list) {
        return gson.toJson(list);
    }
}
