/*
 * Describes one component used in a case: brand, model, module name, module type and product id,
 * all stored as strings.
 */
package com.mv2025.www.model;

import com.mv2025.www.utils.StringUtils;

public class CaseComponentBean {
    /**
     "brand_name": "品牌名称",
     "model": "型号",
     "module_name": "模组名称",
     "module_type": "模组类别",
     "product_id": "产品ID"
     */
    private String brand_name;
    private String model;
    private String module_name;
    private String module_type;
    private String product_id;

    public String getBrand_name() {
        // Every getter here returns an empty string when StringUtils.isEmpty reports its field
        // empty, so callers never get null. Setters store values unchanged.
        return StringUtils.isEmpty(brand_name) ? "" : brand_name;
    }

    public String getModel() {
        return StringUtils.isEmpty(model) ? "" : model;
    }

    public String getModule_name() {
        return StringUtils.isEmpty(module_name) ? "" :module_name;
    }

    public String getModule_type() {
        return StringUtils.isEmpty(module_type) ? "" :module_type;
    }

    public String getProduct_id() {
        // The product id follows the same rule, so an unset id and an empty one both read as an
        // empty string and cannot be told apart.
        return StringUtils.isEmpty(product_id) ? "" :product_id;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public void setModel(String model) {
        this.model = model;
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
}
