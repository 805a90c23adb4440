package com.mv2025.www.callback;

/**
 * Hands on the link address and title typed into the insert-link dialog.
 */
public interface InsertLinkListener {
    void onInsert(String link, String title);
}
