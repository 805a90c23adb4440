package com.mv2025.www.model;

/**
 * Posted when a plan's comment screen is left, with the number of comments still unread.
 */
public class CommentUnreadEvent {

    private int unreadCount;

    /**
     * The count is passed unchecked. Zero means nothing is left unread.
     */
    public CommentUnreadEvent(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
