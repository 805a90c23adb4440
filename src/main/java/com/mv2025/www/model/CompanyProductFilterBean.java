/*
 * Groups one product filter module: its name, type, a children string and the
 * CompanyProductBrandBean choices inside it, each of which has its own checked flag. The module's
 * own isChecked is stored separately, so checking the module does not mark its brands, and
 * checking a brand does not mark the module.
 */
package com.mv2025.www.model;

import java.util.List;

/**
 * 产品筛选条件的实体
 */
public class CompanyProductFilterBean {

    private String module_name;
    private String module_type;
    /**
     * Held as one String rather than a list; this class does not parse it.
     */
    private String children;
    private List<CompanyProductBrandBean> brand_list;
    private boolean isChecked;

    public List<CompanyProductBrandBean> getBrand_list() {
        return brand_list;
    }

    public String getChildren() {
        return children;
    }

    public String getModule_name() {
        return module_name;
    }

    public String getModule_type() {
        return module_type;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setBrand_list(List<CompanyProductBrandBean> brand_list) {
        this.brand_list = brand_list;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setChildren(String children) {
        this.children = children;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public void setModule_type(String module_type) {
        this.module_type = module_type;
    }
}
