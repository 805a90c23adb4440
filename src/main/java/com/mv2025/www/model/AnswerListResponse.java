/*
 * Holds two lists of ConsultInfo answers, named multi and single; either list is null until it is
 * set.
 */
package com.mv2025.www.model;

import java.util.List;

/**
 * 问答的回答列表
 */
public class AnswerListResponse {
    /**
     * Both lists share the ConsultInfo element type, so only the field separates multi entries
     * from single ones.
     */
    private List<ConsultInfo> answer_join_multi_list;
    private List<ConsultInfo> answer_join_single_list;

    public List<ConsultInfo> getAnswer_join_multi_list() {
        return answer_join_multi_list;
    }

    public List<ConsultInfo> getAnswer_join_single_list() {
        return answer_join_single_list;
    }

    public void setAnswer_join_multi_list(List<ConsultInfo> answer_join_multi_list) {
        this.answer_join_multi_list = answer_join_multi_list;
    }

    public void setAnswer_join_single_list(List<ConsultInfo> answer_join_single_list) {
        this.answer_join_single_list = answer_join_single_list;
    }
}
