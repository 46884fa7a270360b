/*
 * Immutable event holding two integers, read through isnow() and buixd(); the second getter
 * returns the buildx field.
 */
package com.norsanex.mokavideo.rxbus.event;

public class AnchersEvent {
    private int isnow;
    private int buildx;

    public AnchersEvent(int isnow, int buildx) {
        this.isnow = isnow;
        this.buildx = buildx;
    }

    public int isnow() {
        return isnow;
    }

    public int buixd() {
        return buildx;
    }
}
