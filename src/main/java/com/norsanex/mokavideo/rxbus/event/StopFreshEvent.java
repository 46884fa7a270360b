/*
 * Stateless event type; nothing is stored in an instance.
 */
package com.norsanex.mokavideo.rxbus.event;

public class StopFreshEvent {
}
