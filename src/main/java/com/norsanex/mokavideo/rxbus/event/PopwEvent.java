/*
 * Event with a public int isnow and an OtoBean.ResultBean; the one-argument constructor leaves
 * position null, so pos() then returns null.
 */
package com.norsanex.mokavideo.rxbus.event;

import com.norsanex.mokavideo.bean.OtoBean;

public class PopwEvent {
    public int isnow;
    OtoBean.ResultBean position;

    public PopwEvent(int isnow, OtoBean.ResultBean position) {
        this.isnow = isnow;
        this.position = position;
    }

    public PopwEvent(int isnow) {
        this.isnow = isnow;
    }

    public int isnow() {
        return isnow;
    }

    public OtoBean.ResultBean pos() {
        return position;
    }
}
