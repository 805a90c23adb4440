/*
 * Wraps a list of FinishReason items; the getter returns the stored reference, which is null until
 * set.
 */
package com.mv2025.www.model;

import java.util.List;

public class ConsultReasonListResponse {
    private List<FinishReason> reason_list;

    public List<FinishReason> getReason_list() {
        return this.reason_list;
    }

    public void setReason_list(List<FinishReason> reason_list) {
        this.reason_list = reason_list;
    }
}
