/*
 * Holds one selectable label: a type_id, its type_content text, and a check flag that starts false
 * and changes only through setCheck.
 */
package com.mv2025.www.model;

public class ArticleLabelBean {
    private boolean check;
    private String type_content;
    private String type_id;

    public String getType_content() {
        return this.type_content;
    }

    public String getType_id() {
        return this.type_id;
    }

    public boolean isCheck() {
        return this.check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setType_content(String type_content) {
        this.type_content = type_content;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }
}
