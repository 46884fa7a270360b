/*
 * Mutable event carrying a single int, fatherAcHshCode, set by the constructor and replaceable
 * through its setter.
 */
package com.norsanex.mokavideo.rxbus.event;

public class FollowDetailEvent {
    private int fatherAcHshCode;

    public FollowDetailEvent(int fatherAcHshCode) {
        this.fatherAcHshCode = fatherAcHshCode;
    }

    public int getFatherAcHshCode() {
        return fatherAcHshCode;
    }

    public void setFatherAcHshCode(int fatherAcHshCode) {
        this.fatherAcHshCode = fatherAcHshCode;
    }
}
