package com.mv2025.www.callback;

/**
 * The button of a two-button dialog that the user pressed.
 */
public enum DialogButton {
    /**
     * The names give the buttons' positions, not their meaning.
     */
    LEFT, RIGHT
}
