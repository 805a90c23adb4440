package com.mv2025.www.model;

/**
 * Carries no data; its type alone asks for a refresh.
 */
public class PeroidicalRefreshEvent {
}
