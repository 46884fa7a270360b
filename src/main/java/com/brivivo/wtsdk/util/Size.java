package com.brivivo.wtsdk.util;

/**
 * A width and height in pixels.
 */
public final class Size {
    public int width;
    public int height;

    /**
     * Both fields change in one call, so one instance can be reused for several sizes.
     */
    public void set(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
