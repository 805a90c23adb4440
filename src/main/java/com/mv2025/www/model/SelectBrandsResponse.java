/*
 * Wraps one list of ModuleBrandBean entries, returned as set, or null if setModule_list was never
 * called.
 */
package com.mv2025.www.model;

import java.util.List;

public class SelectBrandsResponse {
    private List<ModuleBrandBean> module_list;

    public List<ModuleBrandBean> getModule_list() {
        return module_list;
    }

    public void setModule_list(List<ModuleBrandBean> module_list) {
        this.module_list = module_list;
    }

}
