/*
 * Holds one reason's text, a people id and a select flag; select starts false, and nothing here
 * limits how many reasons in a list are selected.
 */
package com.mv2025.www.model;

public class ConsultReasonBean {
    private String content;
    private String people_id;
    private boolean select;

    public String getContent() {
        return this.content;
    }

    public String getPeople_id() {
        return this.people_id;
    }

    public boolean isSelect() {
        return this.select;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPeople_id(String people_id) {
        this.people_id = people_id;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
