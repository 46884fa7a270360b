/*
 * Mutable event with one boolean, isHideButton; setHideButton writes it, and the no-argument
 * constructor leaves it false by default.
 */
package com.norsanex.mokavideo.rxbus.event;

public class ExoplayerUIEvent {
    boolean isHideButton;

    public boolean isHideButton() {
        return isHideButton;
    }

    public void setHideButton(boolean hideButton) {
        isHideButton = hideButton;
    }

    public ExoplayerUIEvent(boolean isHideButton) {
        this.isHideButton = isHideButton;
    }

    public ExoplayerUIEvent() {
    }
}
