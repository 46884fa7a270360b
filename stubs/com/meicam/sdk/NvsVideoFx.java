/* Stand-in for the Meishe (com.meicam.sdk) class of the same name (the SDK is not on any registry): an effect on a clip; keeps its name and parameters. */
package com.meicam.sdk;

import java.util.HashMap;
import java.util.Map;

public class NvsVideoFx {
    final String name;
    final Map<String, Object> params = new HashMap<>();

    NvsVideoFx(String name) {
        this.name = name;
    }

    public void setFloatVal(String paramName, double value) {
        params.put(paramName, value);
    }
}
