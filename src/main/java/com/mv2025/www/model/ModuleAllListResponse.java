/*
 * Nests lists: each kind_list entry is a ModuleListResponse holding its own list of ModuleBean.
 */
package com.mv2025.www.model;

import java.util.List;

public class ModuleAllListResponse {

    private List<ModuleListResponse> kind_list;

    public List<ModuleListResponse> getKind_list() {
        return kind_list;
    }

    public void setKind_list(List<ModuleListResponse> kind_list) {
        this.kind_list = kind_list;
    }

}
