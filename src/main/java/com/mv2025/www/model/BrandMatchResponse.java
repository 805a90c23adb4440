/*
 * Holds a brand name and a flag that records whether that brand exists. Both are exposed through
 * plain getters and setters with no defaults.
 */
package com.mv2025.www.model;

public class BrandMatchResponse {
    private String brand_name;
    private boolean is_exist;

    public String getBrand_name() {
        return brand_name;
    }

    public boolean isIs_exist() {
        return is_exist;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public void setIs_exist(boolean is_exist) {
        this.is_exist = is_exist;
    }
}
