/*
 * Callback with no arguments that signals a save action from a tagline dialog.
 */
package com.telvivik.xchxfz.listener;

public interface OnTaglineDialogListener {
    void onSave();
}
