/*
 * Wraps two lists of ConsultInfo under separate multi and single keys; each getter returns the
 * reference its matching setter stored, or null before that setter is called.
 */
package com.mv2025.www.model;

import java.util.List;

public class QuestionListResponse {
    private List<ConsultInfo> question_launch_multi_list;
    private List<ConsultInfo> question_launch_single_list;

    public List<ConsultInfo> getQuestion_launch_multi_list() {
        return question_launch_multi_list;
    }

    public List<ConsultInfo> getQuestion_launch_single_list() {
        return question_launch_single_list;
    }

    public void setQuestion_launch_multi_list(List<ConsultInfo> question_launch_multi_list) {
        this.question_launch_multi_list = question_launch_multi_list;
    }

    public void setQuestion_launch_single_list(List<ConsultInfo> question_launch_single_list) {
        this.question_launch_single_list = question_launch_single_list;
    }
}
