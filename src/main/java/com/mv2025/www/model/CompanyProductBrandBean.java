/*
 * Holds a brand name and agent flag plus a selection flag that only its own getter and setter
 * touch.
 */
package com.mv2025.www.model;

public class CompanyProductBrandBean {

    /**
     * brand_name : 品牌名称
     * is_agent : false
     */

    private String brand_name;
    private boolean is_agent;
    /**
     * Starts false explicitly; setChecked writes through the field name isChecked, so the getter
     * is isChecked() rather than isIsChecked().
     */
    private boolean isChecked = false;

    public String getBrand_name() {
        return brand_name;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isIs_agent() {
        return is_agent;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setIs_agent(boolean is_agent) {
        this.is_agent = is_agent;
    }
}
