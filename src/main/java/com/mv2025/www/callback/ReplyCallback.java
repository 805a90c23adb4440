package com.mv2025.www.callback;

/**
 * Hands on the text that the user entered in a reply dialog ("" when cancelled).
 */
public interface ReplyCallback {
    /**
     * Check for "" before using content, since cancel sends it.
     */
    void onReply(String content);
}
