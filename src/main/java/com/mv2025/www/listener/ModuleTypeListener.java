package com.mv2025.www.listener;

/**
 * The module type chosen in the add-component dialog.
 */
public interface ModuleTypeListener {
    void onModuleTypeSelected(String moduleType);
}
