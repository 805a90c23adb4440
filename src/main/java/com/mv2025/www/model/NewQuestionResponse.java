/*
 * Holds one flag, is_new, which reads false until setIs_new(true) is called.
 */
package com.mv2025.www.model;

public class NewQuestionResponse {
    private boolean is_new;

    public boolean isIs_new() {
        return is_new;
    }

    public void setIs_new(boolean is_new) {
        this.is_new = is_new;
    }
}
