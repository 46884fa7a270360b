/*
 * Mutable event pairing an int uidx with a boolean followed state; the only constructor sets both,
 * and setUidx and setFolowed can replace them.
 */
package com.norsanex.mokavideo.rxbus.event;

public class UpdateFollowEvent {

    private int uidx;
    private boolean isFolowed;

    public UpdateFollowEvent(int uidx, boolean isFolowed) {
        this.uidx = uidx;
        this.isFolowed = isFolowed;
    }

    public int getUidx() {
        return uidx;
    }

    public void setUidx(int uidx) {
        this.uidx = uidx;
    }

    public boolean isFolowed() {
        return isFolowed;
    }

    public void setFolowed(boolean folowed) {
        isFolowed = folowed;
    }
}
