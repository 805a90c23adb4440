package com.mv2025.www.model;

/**
 * Answer to a submitted consult: the new question id.
 */
public class ConsultCommitSuccessResponse {
    /**
     * The name matches the JSON key. It is null if the answer omits it.
     */
    private String question_id;

    public String getQuestion_id() {
        return question_id;
    }
}
