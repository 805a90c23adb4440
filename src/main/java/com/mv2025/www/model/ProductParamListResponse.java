/*
 * Holds a module's parameter listing: brand and module names, module type, description, a
 * parameter supplement string, image strings and a list of ProductParameterBean entries. Getters
 * return fields as stored, null included, with no empty-string fallback.
 */
package com.mv2025.www.model;

import java.util.ArrayList;

public class ProductParamListResponse {
    private String brand_name;
    private String describe;
    /**
     * Typed as ArrayList rather than List, so setImage_list accepts only an ArrayList, not a List
     * from elsewhere such as Arrays.asList or Collections.emptyList.
     */
    private ArrayList<String> image_list;
    private String module_name;
    private String module_type;
    private String param_supplement;
    /**
     * Same concrete ArrayList type as image_list, so values of other List types need copying into
     * an ArrayList first.
     */
    private ArrayList<ProductParameterBean> parameter_list;

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public ArrayList<String> getImage_list() {
        return image_list;
    }

    public void setImage_list(ArrayList<String> image_list) {
        this.image_list = image_list;
    }

    public String getModule_name() {
        return module_name;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public String getModule_type() {
        return module_type;
    }

    public void setModule_type(String module_type) {
        this.module_type = module_type;
    }

    public String getParam_supplement() {
        return param_supplement;
    }

    public void setParam_supplement(String param_supplement) {
        this.param_supplement = param_supplement;
    }

    public ArrayList<ProductParameterBean> getParameter_list() {
        return parameter_list;
    }

    public void setParameter_list(ArrayList<ProductParameterBean> parameter_list) {
        this.parameter_list = parameter_list;
    }
}
