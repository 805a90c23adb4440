package com.mv2025.www.model;

/**
 * Unread message count.
 */
public class UnreadMessageCountResponse {
}
