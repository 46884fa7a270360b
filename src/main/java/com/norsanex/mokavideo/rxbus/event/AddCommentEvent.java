/*
 * Marker event with no fields or state; only its class distinguishes it.
 */
package com.norsanex.mokavideo.rxbus.event;

public class AddCommentEvent {
    public AddCommentEvent() {
    }
}
