/*
 * Wraps a list of FinishReason items; the getter returns the stored list, or null when it is
 * unset.
 */
package com.mv2025.www.model;

import java.util.List;

public class FinishReasonListResponse {

    private List<FinishReason> finish_list;

    public List<FinishReason> getFinish_list() {
        return finish_list;
    }

    public void setFinish_list(List<FinishReason> finish_list) {
        this.finish_list = finish_list;
    }
}
