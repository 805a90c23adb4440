/*
 * Wraps the list of ComplainReason options; the getter returns the stored list itself, which is
 * null until setComplain_list runs.
 */
package com.mv2025.www.model;

import java.util.List;

public class ComplainReasonListResponse {

    private List<ComplainReason> complain_list;

    public List<ComplainReason> getComplain_list() {
        return complain_list;
    }

    public void setComplain_list(List<ComplainReason> complain_list) {
        this.complain_list = complain_list;
    }
}
