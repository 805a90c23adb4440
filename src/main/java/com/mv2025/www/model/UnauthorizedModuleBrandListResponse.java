package com.mv2025.www.model;

import java.util.List;

/**
 * Modules with brands not yet authorized.
 */
public class UnauthorizedModuleBrandListResponse {
    /**
     * The name matches the JSON key. The list is null when the key is absent.
     */
    private List<ModuleBean> module_list;

    public List<ModuleBean> getModule_list() {
        return module_list;
    }
}
