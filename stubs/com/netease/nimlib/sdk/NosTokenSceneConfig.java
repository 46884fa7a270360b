/* Stand-in for the NetEase NIM SDK class of the same name (com.netease.nimlib:basesdk; only 3.2.0 is served, which lacks classes and fields the app uses): expiry days of upload link scenes, kept as given. */
package com.netease.nimlib.sdk;

import java.util.HashMap;
import java.util.Map;

public class NosTokenSceneConfig {
    private final Map<String, Integer> scenes = new HashMap<>();

    public void updateDefaultIMSceneExpireTime(int expireTimeByDay) {
        scenes.put("nim_default_im", expireTimeByDay);
    }

    public void updateDefaultProfileSceneExpireTime(int expireTimeByDay) {
        scenes.put("nim_default_profile_icon", expireTimeByDay);
    }

    public void appendCustomScene(String sceneKey, int expireTimeByDay) {
        scenes.put(sceneKey, expireTimeByDay);
    }
}
