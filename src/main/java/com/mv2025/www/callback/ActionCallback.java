package com.mv2025.www.callback;

/**
 * Tells the dialog's owner that the user confirmed the action.
 */
public interface ActionCallback {
    /**
     * Carries no data, so the owner must keep the action's context itself.
     */
    void onConfirm();
}
