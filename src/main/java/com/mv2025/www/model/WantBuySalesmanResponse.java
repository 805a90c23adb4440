package com.mv2025.www.model;

/**
 * The session opened with a salesman.
 */
public class WantBuySalesmanResponse {
    /**
     * Null until set; this class has no setter.
     */
    private String session_id;

    public String getSession_id() {
        return session_id;
    }
}
