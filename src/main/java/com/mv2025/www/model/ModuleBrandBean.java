/*
 * Describes a module together with its brands, result and reason strings, a creation time and two
 * flags. Each string getter passes its field through StringUtils.isEmpty and substitutes a
 * fallback, so readers get "" or a fixed color instead of the empty stored value. The brand list
 * and the flags are returned as stored.
 */
package com.mv2025.www.model;

import com.mv2025.www.utils.StringUtils;

import java.util.List;

public class ModuleBrandBean {

    private List<BrandBean> brand_list;
    private String create_time;
    private boolean is_brand;
    private boolean is_new;
    private String module_color;
    private String module_name;
    private String module_type;
    private String reason;
    private String result;

    /**
     * Starts result at "0" so that a bean filled with no data still reports "0" from getResult. A
     * later setResult overrides it, and setting a value that isEmpty reports empty makes getResult
     * return "".
     */
    public ModuleBrandBean() {
        this.result = "0";
    }

    public List<BrandBean> getBrand_list() {
        return brand_list;
    }

    public String getCreate_time() {
        return StringUtils.isEmpty(create_time) ? "" : create_time;
    }

    /**
     * When StringUtils.isEmpty reports module_color empty, callers get the fixed string #49494B
     * instead, so this getter never hands back the empty value itself.
     */
    public String getModule_color() {
        return StringUtils.isEmpty(module_color) ? "#49494B" : module_color;
    }

    public String getModule_name() {
        return StringUtils.isEmpty(module_name) ? "" : module_name;
    }

    public String getModule_type() {
        return StringUtils.isEmpty(module_type) ? "" : module_type;
    }

    public String getReason() {
        return StringUtils.isEmpty(reason) ? "" : reason;
    }

    public String getResult() {
        return StringUtils.isEmpty(result) ? "" : result;
    }

    public boolean isIs_brand() {
        return is_brand;
    }

    public boolean isIs_new() {
        return is_new;
    }

    public void setBrand_list(List<BrandBean> brand_list) {
        this.brand_list = brand_list;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setIs_brand(boolean is_brand) {
        this.is_brand = is_brand;
    }

    public void setIs_new(boolean is_new) {
        this.is_new = is_new;
    }

    public void setModule_color(String module_color) {
        this.module_color = module_color;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public void setModule_type(String module_type) {
        this.module_type = module_type;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setResult(String result) {
        this.result = result;
    }

}
