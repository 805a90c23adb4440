package com.mv2025.www.callback;

/**
 * Tells the reject dialog's owner how it closed: code 1 with the typed reason on confirm, 0 on
 * cancel, and the state of the dialog's checkbox.
 */
public interface RejectCallback {
    /**
     * reason only matters when code is 1; checked is reported either way.
     */
    void onReject(int code, String reason, boolean checked);
}
