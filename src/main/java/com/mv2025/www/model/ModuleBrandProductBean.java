/*
 * Describes a module with its BrandProductBean list, an audit status, a product flag, an id, and
 * parameters and reason strings. Only color, name and type go through StringUtils.isEmpty
 * fallbacks. module_id, parameters and reason are returned raw and may be null, unlike in
 * ModuleBrandBean, where reason also falls back to "".
 */
package com.mv2025.www.model;

import com.mv2025.www.utils.StringUtils;

import java.util.List;

public class ModuleBrandProductBean {

    /**
     * An int that stays 0 until it is set; this class gives no meaning to its values.
     */
    private int audit_status;
    private List<BrandProductBean> brand_list;
    private boolean is_product;
    private String module_color;
    private String module_id;
    private String module_name;
    private String module_type;
    private String parameters;
    private String reason;

    public int getAudit_status() {
        return audit_status;
    }

    public List<BrandProductBean> getBrand_list() {
        return brand_list;
    }

    /**
     * Same fallback as in ModuleBrandBean: a value that StringUtils.isEmpty reports empty is
     * replaced by #49494B, so the two beans share one color default.
     */
    public String getModule_color() {
        return StringUtils.isEmpty(module_color) ? "#49494B" : module_color;
    }

    public String getModule_id() {
        return module_id;
    }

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

    public void setBrand_list(List<BrandProductBean> brand_list) {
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
