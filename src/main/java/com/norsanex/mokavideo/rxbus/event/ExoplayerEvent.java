/*
 * Mutable event holding one boolean, mRun; the no-argument constructor leaves it false by default.
 */
package com.norsanex.mokavideo.rxbus.event;

public class ExoplayerEvent {
    boolean mRun;

    public boolean ismRun() {
        return mRun;
    }

    public void setmRun(boolean mRun) {
        this.mRun = mRun;
    }

    public ExoplayerEvent(boolean run) {
        mRun = run;
    }

    public ExoplayerEvent() {
    }
}
