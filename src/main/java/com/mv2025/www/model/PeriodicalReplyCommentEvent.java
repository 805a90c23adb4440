package com.mv2025.www.model;

/**
 * Carries no data; only its type signals.
 */
public class PeriodicalReplyCommentEvent {
}
