/*
 * Wraps a list of ParticipantBean items; the setter stores the list and the getter returns that
 * same reference, which is null until set.
 */
package com.mv2025.www.model;

import java.util.List;

public class ConsultWantBuyParticipantListResponse {

    private List<ParticipantBean> answer_people_list;

    public List<ParticipantBean> getAnswer_people_list() {
        return answer_people_list;
    }

    public void setAnswer_people_list(List<ParticipantBean> answer_people_list) {
        this.answer_people_list = answer_people_list;
    }
}
