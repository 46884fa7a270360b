package com.norsanex.mokavideo.rxbus.event;

/**
 * Starts (true) or stops (false) the loading bar under the video player.
 */
public class UIEvent {

    /**
     * Set only in the constructor. A new event is posted for each start and each stop.
     */
    private boolean aBoolean;

    public UIEvent(boolean aBoolean) {
        this.aBoolean = aBoolean;
    }

    public boolean isBoolean() {
        return aBoolean;
    }
}
