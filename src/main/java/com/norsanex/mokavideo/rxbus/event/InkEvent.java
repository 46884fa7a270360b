/*
 * Event carrying a video path in a public, non-final field that any holder can overwrite.
 */
package com.norsanex.mokavideo.rxbus.event;

public class InkEvent {
    public String videoPath;

    public InkEvent(String videoPath) {
        this.videoPath = videoPath;
    }
}
