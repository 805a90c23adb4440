package com.mv2025.www.callback;

/**
 * Which button of a choice dialog was pressed: 0 left, 1 right, 2 the single confirm button.
 */
public interface DialogSelectCallback {
    /**
     * 2 only comes from dialogs that show a single button.
     */
    void onSelect(int position);
}
