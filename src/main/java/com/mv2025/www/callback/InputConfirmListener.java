package com.mv2025.www.callback;

/**
 * Result of an input dialog: 1 with the entered text on confirm, 0 on cancel.
 */
public interface InputConfirmListener {
    /**
     * text only matters when result is 1.
     */
    void onConfirm(int result, String text);
}
