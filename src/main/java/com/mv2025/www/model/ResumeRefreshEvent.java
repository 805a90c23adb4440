/*
 * Carries no data; only its type serves as the signal.
 */
package com.mv2025.www.model;

public class ResumeRefreshEvent {

    public ResumeRefreshEvent() {
    }
}
