/* Stand-in for the Meishe (com.meicam.sdk) class of the same name (the SDK is not on any registry): an effect on the capture preview; keeps its name (or package id, or custom
 * renderer), parameters and intensity. */
package com.meicam.sdk;

import java.util.HashMap;
import java.util.Map;

public class NvsCaptureVideoFx {
    final String name;
    final NvsCustomVideoFx.Renderer customRenderer;
    final Map<String, Object> params = new HashMap<>();
    float filterIntensity = 1;

    NvsCaptureVideoFx(String name, NvsCustomVideoFx.Renderer customRenderer) {
        this.name = name;
        this.customRenderer = customRenderer;
    }

    public void setStringVal(String paramName, String value) {
        params.put(paramName, value);
    }

    /**
     * Only kept; the real SDK applies it to the preview.
     */
    public void setFilterIntensity(float intensity) {
        filterIntensity = intensity;
    }
}
