/*
 * Holds two lists side by side: ConsultInfo entries under experts_question with their own total,
 * and WantBuyInfo entries under session with theirs.
 */
package com.mv2025.www.model;

import java.util.List;

public class WantBuyConsultListResponse {
    private List<ConsultInfo> experts_question_list;
    /**
     * Each total is a separate int that is not derived from its list. Nothing here keeps
     * experts_question_total_size equal to the list's size, and a list that is never set stays
     * null.
     */
    private int experts_question_total_size;
    private List<WantBuyInfo> session_list;
    private int session_total_size;

    public List<ConsultInfo> getExperts_question_list() {
        return experts_question_list;
    }

    public int getExperts_question_total_size() {
        return experts_question_total_size;
    }

    public List<WantBuyInfo> getSession_list() {
        return session_list;
    }

    public int getSession_total_size() {
        return session_total_size;
    }

    public void setExperts_question_list(List<ConsultInfo> experts_question_list) {
        this.experts_question_list = experts_question_list;
    }

    public void setExperts_question_total_size(int experts_question_total_size) {
        this.experts_question_total_size = experts_question_total_size;
    }

    public void setSession_list(List<WantBuyInfo> session_list) {
        this.session_list = session_list;
    }

    public void setSession_total_size(int session_total_size) {
        this.session_total_size = session_total_size;
    }
}
