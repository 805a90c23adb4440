/*
 * Holds one selectable finish option with an avatar, content text and a standard_finish_id, plus a
 * select flag; all accessors pass values through unchanged.
 */
package com.mv2025.www.model;

public class FinishReason {

    private String avatar;
    private String finish_content;
    private String standard_finish_id;
    /**
     * Starts false and changes only through setSelect; nothing here keeps a single option selected
     * across a list.
     */
    private boolean select;

    public String getAvatar() {
        return avatar;
    }

    public String getFinish_content() {
        return finish_content;
    }

    public String getStandard_finish_id() {
        return standard_finish_id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setFinish_content(String finish_content) {
        this.finish_content = finish_content;
    }

    public void setStandard_finish_id(String standard_finish_id) {
        this.standard_finish_id = standard_finish_id;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
