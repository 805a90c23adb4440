package com.mv2025.www.callback;

/**
 * Tells the dialog's owner which button was pressed.
 */
public interface DialogCallback {
    void callback(DialogButton button);
}
