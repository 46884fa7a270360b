/*
 * Reads one module object from the effect JSON: its algorithm tag, repeat and frame settings,
 * blend name, texture path, and one PhotoConfig per PHOTOS_DATA_SET entry. A missing key makes
 * JSONObject throw, which aborts the enclosing ModuleSet.
 */
package com.brivivo.wtsdk.effect;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class EffectModule {

    final String algorithmTag;
    final int repeatTag;
    final int startFrame;
    final int trackFrame;
    private String photoName;
    final String blendType;
    final String texturePath;
    final ArrayList photos = new ArrayList();

    EffectModule(JSONObject module, String basePath) throws JSONException {
        algorithmTag = module.getString("ALGORITHM_TAG");
        photoName = module.getString("PHOTO_NAME");

        texturePath = (basePath.startsWith("assets://") ? basePath : "exfile://" + basePath) + "/" + photoName + ".png";
        repeatTag = module.getInt("REPEAT_TAG");
        startFrame = module.getInt("START_FRAME");
        trackFrame = module.getInt("TRACK_FRAME");
        blendType = module.getString("BLEND_TYPE");

        JSONArray array = module.getJSONArray("PHOTOS_DATA_SET");
        int count = array.length();
        for (int i = 0; i < count; ++i) {
            photos.add(new PhotoConfig(array.getJSONObject(i)));
        }
    }
}
