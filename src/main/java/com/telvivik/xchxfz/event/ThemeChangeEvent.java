/*
 * Marker event with no fields, matched purely by class.
 */
package com.telvivik.xchxfz.event;

public class ThemeChangeEvent {
}
