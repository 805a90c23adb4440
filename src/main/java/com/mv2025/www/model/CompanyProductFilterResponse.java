/*
 * Wraps the list of product filter modules; the getter returns the stored list itself, the setter
 * replaces it, and it is null until set.
 */
package com.mv2025.www.model;

import java.util.List;

/**
 * 获取产品筛选条件信息的实体
 */
public class CompanyProductFilterResponse {

    private List<CompanyProductFilterBean> module_list;

    public List<CompanyProductFilterBean> getModule_list() {
        return module_list;
    }

    public void setModule_list(List<CompanyProductFilterBean> module_list) {
        this.module_list = module_list;
    }
}
