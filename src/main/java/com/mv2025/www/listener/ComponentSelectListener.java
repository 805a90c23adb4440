package com.mv2025.www.listener;

/**
 * The component (module type, module, brand and product) picked in the add-component dialog.
 */
public interface ComponentSelectListener {
    void onComponentSelected(String moduleType, String moduleName, String brandName, String productId, String productModel);
}
