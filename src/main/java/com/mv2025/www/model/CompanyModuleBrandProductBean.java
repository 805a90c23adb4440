/*
 * Describes one custom module of a company page together with the brands listed under it, each
 * brand a CompanyBrandProductBean that carries its own products. Three text getters replace empty
 * values with fallbacks, while the rest return stored values as they are.
 */
package com.mv2025.www.model;

import com.mv2025.www.utils.StringUtils;

import java.util.List;

/**
 * 自定义模块下的供货品牌信息
 */
public class CompanyModuleBrandProductBean {

    private String module_name;
    private String module_type;
    private String module_color;
    private String module_id;
    private String reason;
    private String parameters;
    /**
     * A plain int that is read and set without checks; its paired reason string is a separate
     * field that nothing here clears or fills when the status changes.
     */
    private int audit_status;
    private boolean is_product;
    private List<CompanyBrandProductBean> brand_list;

    public int getAudit_status() {
        return audit_status;
    }

    public List<CompanyBrandProductBean> getBrand_list() {
        return brand_list;
    }

    /**
     * Falls back to the colour string "#49494B" when StringUtils.isEmpty reports module_color
     * empty, so an empty stored colour reads back as that default; setModule_color still stores
     * whatever it is given.
     */
    public String getModule_color() {
        return StringUtils.isEmpty(module_color) ? "#49494B" : module_color;
    }

    public String getModule_id() {
        return module_id;
    }

    /**
     * The name and type fall back to "" when the empty check passes, unlike module_id, reason and
     * parameters, which are returned as stored.
     */
    public String getModule_name() {
        return StringUtils.isEmpty(module_name) ? "" : module_name;
    }

    public String getModule_type() {
        return StringUtils.isEmpty(module_type) ? "" : module_type;
    }

    public String getParameters() {
        return parameters;
    }

    public String getReason() {
        return reason;
    }

    public boolean isIs_product() {
        return is_product;
    }

    public void setAudit_status(int audit_status) {
        this.audit_status = audit_status;
    }

    public void setBrand_list(List<CompanyBrandProductBean> brand_list) {
        this.brand_list = brand_list;
    }

    public void setIs_product(boolean is_product) {
        this.is_product = is_product;
    }

    public void setModule_color(String module_color) {
        this.module_color = module_color;
    }

    public void setModule_id(String module_id) {
        this.module_id = module_id;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public void setModule_type(String module_type) {
        this.module_type = module_type;
    }

    public void setParameters(String parameters) {
        this.parameters = parameters;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
