package com.norsanex.mokavideo.rxbus.event;

/**
 * Hides (true) or shows (false) the bottom navigation of the main screen.
 */
public class HideMainNavEvent {

    /**
     * Public field read directly by subscribers. There is no getter.
     */
    public boolean hide;

    public HideMainNavEvent(boolean hide) {
        this.hide = hide;
    }
}
