package com.mv2025.www.model;

/**
 * Posted when the month of a history screen changes; time is "yyyy-MM".
 */
public class TimeChangeEvent {
    private String time;

    public TimeChangeEvent(String time) {
        // Holds a month with no day. The format is not checked here.
        this.time = time;
    }

    public String getTime() {
        return time;
    }
}
