/*
 * Turns string parameter maps into OkHttp multipart pieces, changes the alpha of an activity's
 * window, and filters a list down to new, unique items. The two map converters are instance
 * methods reached through a lazily created shared instance, while the other two helpers are
 * static.
 */
package com.norsanex.mutils;

import android.app.Activity;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CommonUtil {

    private static CommonUtil mInstance;
    public static CommonUtil getInstance() {
        // 单例设计模式
        if (mInstance == null) {
            synchronized (CommonUtil.class) {
                if (mInstance == null) {
                    mInstance = new CommonUtil();
                }
            }
        }
        return mInstance;
    }

    public Map<String, RequestBody> mapToRequestBodyMap(Map<String, String> params){
        Map<String, RequestBody> requestBodyMap = new HashMap<String, RequestBody>();
        for(Map.Entry<String, String> entry : params.entrySet()){
            // Each value becomes its own request body typed multipart/form-data under the same
            // key. A null params map throws NullPointerException.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), entry.getValue());
            requestBodyMap.put(entry.getKey(), requestBody);
        }
        return requestBodyMap;
    }

    public List<MultipartBody.Part> mapToMultipartBodyList(Map<String, String> params){
        List<MultipartBody.Part> multipartBodyList = new ArrayList<>();
        for(Map.Entry<String, String> entry : params.entrySet()){
            // Unlike the map above, each entry becomes a complete form-data part that carries its
            // own field name.
            multipartBodyList.add(MultipartBody.Part.createFormData(entry.getKey(), entry.getValue()));
        }
        return multipartBodyList;
    }

    public static void backgroundAlpaha(Activity activity, float alpaha){
        WindowManager.LayoutParams p = activity.getWindow().getAttributes();
        p.alpha = alpaha;
        // FLAG_DIM_BEHIND is added alongside the new alpha. The edited attributes take effect only
        // once they are written back with setAttributes.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(p);
    }

    /**
     * Keeps target items absent from sourceList, dropping repeats and keeping first-seen order.
     * For example, source [1,2] and target [2,3,3,4] give [3,4]. A null source excludes nothing,
     * but a null target throws. Both checks use contains, so cost grows with the product of the
     * list sizes.
     */
    public static <T> List<T> getRemoveRepetitionData(List<T> sourceList, List<T> targetList) {
        List<T> removeRepetitionList = new ArrayList<>();
        int size = targetList.size();
        for (int i = 0; i < size; i++) {
            T t = targetList.get(i);
            //是否存在sourceList
            boolean isFromSourceList = sourceList != null && sourceList.contains(t);
            //是否从removeRepetitionList存在
            boolean isFromRemoveRepetitionList = removeRepetitionList.contains(t);
            if (!isFromSourceList && !isFromRemoveRepetitionList) {
                removeRepetitionList.add(t);
            }
        }
        return removeRepetitionList;
    }
}
