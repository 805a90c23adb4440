/*
 * Describes one module: its type, name, image and color, a sold-out flag, a selection flag and the
 * brands under it. The three-argument constructor sets only type, image and name. Everything else
 * keeps the Java defaults (null lists and strings, false flags) until it is set.
 */
package com.mv2025.www.model;

import java.util.List;

public class ModuleBean {

    private List<BrandBean> brand_list;
    private boolean is_sold_out;
    private String module_color;
    private String module_image;
    private String module_name;
    private String module_type;
    /**
     * A plain mutable flag with no link to other fields; toggling it on one instance does not
     * clear it on any other.
     */
    private boolean select;

    public ModuleBean() {

    }

    public ModuleBean(String module_type, String module_image, String module_name) {
        this.module_type = module_type;
        this.module_image = module_image;
        this.module_name = module_name;
    }

    public List<BrandBean> getBrand_list() {
        return brand_list;
    }

    public String getModule_color() {
        return module_color;
    }

    public String getModule_image() {
        return module_image;
    }

    /**
     * Returns "" instead of null, as getModule_type does, so callers can compare or display the
     * value without a null check; module_image and module_color get no such fallback.
     */
    public String getModule_name() {
        return module_name != null ? module_name : "";
    }

    public String getModule_type() {
        return module_type != null ? module_type : "";
    }

    public boolean isIs_sold_out() {
        return is_sold_out;
    }

    public boolean isSelect() {
        return select;
    }

    public void setBrand_list(List<BrandBean> brand_list) {
        this.brand_list = brand_list;
    }

    public void setIs_sold_out(boolean is_sold_out) {
        this.is_sold_out = is_sold_out;
    }

    public void setModule_color(String module_color) {
        this.module_color = module_color;
    }

    public void setModule_image(String module_image) {
        this.module_image = module_image;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public void setModule_type(String module_type) {
        this.module_type = module_type;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

}
