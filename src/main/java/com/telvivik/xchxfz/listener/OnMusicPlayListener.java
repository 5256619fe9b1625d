/*
 * Callback with no arguments that signals playback has stopped.
 */
package com.telvivik.xchxfz.listener;

public interface OnMusicPlayListener {
    void onPlayStop();
}
