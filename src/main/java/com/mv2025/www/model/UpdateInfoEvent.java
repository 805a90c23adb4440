package com.mv2025.www.model;

/**
 * Posted after the profile was saved, so screens that show the user can reload it.
 */
public class UpdateInfoEvent {
}
