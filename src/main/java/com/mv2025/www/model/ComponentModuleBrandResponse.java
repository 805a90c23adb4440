/*
 * Pairs a list of BrandBean with a list of ModuleBean, with plain accessors; each getter returns
 * the stored list reference, which is null until its setter runs.
 */
package com.mv2025.www.model;

import java.util.List;

public class ComponentModuleBrandResponse {
    private List<BrandBean> brand_list;
    private List<ModuleBean> module_list;

    public List<BrandBean> getBrand_list() {
        return brand_list;
    }

    public List<ModuleBean> getModule_list() {
        return module_list;
    }

    public void setBrand_list(List<BrandBean> brand_list) {
        this.brand_list = brand_list;
    }

    public void setModule_list(List<ModuleBean> module_list) {
        this.module_list = module_list;
    }
}
