/*
 * Holds one industry entry, an id and a name, with a check flag on the object that starts false
 * and changes only through setCheck.
 */
package com.mv2025.www.model;

public class IndustryBean {
    private String industry_label_id;
    private String industry_name;
    private boolean check;

    public String getIndustry_label_id() {
        return industry_label_id;
    }

    public String getIndustry_name() {
        // A null name reads as an empty string, while the id getter returns null as is.
        return industry_name != null ? industry_name : "";
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setIndustry_label_id(String industry_label_id) {
        this.industry_label_id = industry_label_id;
    }

    public void setIndustry_name(String industry_name) {
        this.industry_name = industry_name;
    }
}
