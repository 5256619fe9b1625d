/*
 * An empty marker event; its type alone is the message.
 */
package com.telvivik.xchxfz.event;

public class HomeClockEvent {
}
