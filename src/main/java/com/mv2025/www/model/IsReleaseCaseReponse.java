/*
 * Holds two boolean answers from one response; both default to false, so a missing key reads the
 * same as a no.
 */
package com.mv2025.www.model;

public class IsReleaseCaseReponse {
    private boolean have_find; //是否发过找价格
    private boolean have_project; // 是否发过案例

    public boolean isHave_find() {
        return have_find;
    }

    public boolean isHave_project() {
        return have_project;
    }

    public void setHave_find(boolean have_find) {
        this.have_find = have_find;
    }

    public void setHave_project(boolean have_project) {
        this.have_project = have_project;
    }
}
