/*
 * One complaint option: an id, its content text and a selection flag, each read and written with
 * no checks.
 */
package com.mv2025.www.model;

public class ComplainReason {

    /**
     * standard_complain_id : id
     * complain_content : 投诉内容
     * select : true
     */

    private String standard_complain_id;
    private String complain_content;
    /**
     * False until setSelect is called; marking one reason selected does not clear any other, since
     * each instance keeps only its own flag.
     */
    private boolean select;

    public String getComplain_content() {
        return complain_content;
    }

    public String getStandard_complain_id() {
        return standard_complain_id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setComplain_content(String complain_content) {
        this.complain_content = complain_content;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setStandard_complain_id(String standard_complain_id) {
        this.standard_complain_id = standard_complain_id;
    }
}
