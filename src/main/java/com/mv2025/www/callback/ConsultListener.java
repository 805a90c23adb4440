package com.mv2025.www.callback;

/**
 * Hands on the theme, content and bonus that the user typed into a paid consult dialog.
 */
public interface ConsultListener {
    /**
     * bonus arrives as typed text, and any parsing is up to the owner.
     */
    void onCommit(String theme, String content, String bonus);
}
