/* Stand-in for the Meishe (com.meicam.sdk) class of the same name (the SDK is not on any registry): an effect over a time range of a timeline (microseconds); keeps its name
 * (built-in name or package id), parameters and intensity. */
package com.meicam.sdk;

import java.util.HashMap;
import java.util.Map;

public class NvsTimelineVideoFx {
    final String name;
    final boolean packaged;
    final Map<String, Object> params = new HashMap<>();
    float filterIntensity = 1;
    long inPoint;
    long outPoint;

    NvsTimelineVideoFx(String name, boolean packaged, long inPoint, long duration) {
        this.name = name;
        this.packaged = packaged;
        this.inPoint = inPoint;
        this.outPoint = inPoint + duration;
    }

    public long getInPoint() {
        return inPoint;
    }

    public long getOutPoint() {
        return outPoint;
    }

    /** Returns the in point now in force; it stays before the out point. */
    public long changeInPoint(long newInPoint) {
        if (newInPoint >= 0 && newInPoint < outPoint) {
            inPoint = newInPoint;
        }
        return inPoint;
    }

    /** Returns the out point now in force; it stays after the in point. */
    public long changeOutPoint(long newOutPoint) {
        if (newOutPoint > inPoint) {
            outPoint = newOutPoint;
        }
        return outPoint;
    }

    public void setStringVal(String paramName, String value) {
        params.put(paramName, value);
    }

    public void setFilterIntensity(float intensity) {
        filterIntensity = intensity;
    }
}
