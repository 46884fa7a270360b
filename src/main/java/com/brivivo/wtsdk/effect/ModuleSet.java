/*
 * Parses the top-level effect JSON into an ordered list of EffectModule. Each module's list
 * position becomes the index that EffectLoader sends to native code. A bad module throws and the
 * whole set is discarded.
 */
package com.brivivo.wtsdk.effect;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ModuleSet {

    final ArrayList modules;

    ModuleSet(JSONObject obj, String basePath) throws JSONException {

        modules = new ArrayList();

        // Required keys; their values are not used
        obj.getDouble("INITIALVALUE");
        obj.getInt("MODULE_COUNT");

        JSONArray array = obj.getJSONArray("KEY_MODULE_SET");
        int count = array.length();
        for (int i = 0; i < count; ++i) {
            modules.add(new EffectModule(array.getJSONObject(i), basePath));
        }
    }
}
