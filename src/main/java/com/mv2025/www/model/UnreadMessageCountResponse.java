package com.mv2025.www.model;

/**
 * Unread message count: notifications and private letters.
 */
public class UnreadMessageCountResponse {
    /**
     * Both counts are 0 when their keys are absent from the JSON.
     */
    private int notify_count;
    private int chat_count;

    public int getNotify_count() {
        return notify_count;
    }

    public int getChat_count() {
        return chat_count;
    }
}
