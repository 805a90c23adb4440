/*
 * Holds one product search hit parsed from JSON. Every getter except getId returns the empty
 * string when StringUtils.isEmpty reports the field empty, so brand, module and model text can be
 * shown without null checks.
 */
package com.mv2025.www.model;

import com.mv2025.www.utils.StringUtils;

public class SearchProductBean {
    private String brand_name;
    /**
     * id has no fallback and is returned as stored, possibly null; product_id is a separate field
     * with its own empty-string fallback.
     */
    private String id;
    private String module_name;
    private String module_type;
    private String product_id;
    private String product_model;

    public String getBrand_name() {
        return StringUtils.isEmpty(brand_name) ? "" : brand_name;
    }

    public String getId() {
        return id;
    }

    public String getModule_name() {
        return StringUtils.isEmpty(module_name) ? "" : module_name;
    }

    public String getModule_type() {
        return StringUtils.isEmpty(module_type) ? "" : module_type;
    }

    public String getProduct_id() {
        return StringUtils.isEmpty(product_id) ? "" : product_id;
    }

    public String getProduct_model() {
        return StringUtils.isEmpty(product_model) ? "" : product_model;
    }

    /**
     * Setters store values unchanged, so the empty-string substitution happens only on read.
     */
    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public void setModule_type(String module_type) {
        this.module_type = module_type;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_model(String product_model) {
        this.product_model = product_model;
    }
}
