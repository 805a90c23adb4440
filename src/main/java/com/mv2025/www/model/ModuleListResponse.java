/*
 * Wraps one list of ModuleBean and is itself an element of ModuleAllListResponse's kind_list.
 */
package com.mv2025.www.model;

import java.util.List;

public class ModuleListResponse {

    private List<ModuleBean> module_list;

    public List<ModuleBean> getModule_list() {
        return module_list;
    }

    public void setModule_list(List<ModuleBean> module_list) {
        this.module_list = module_list;
    }

}
