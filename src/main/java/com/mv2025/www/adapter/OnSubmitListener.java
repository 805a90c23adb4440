package com.mv2025.www.adapter;

/**
 * Callback carrying the component filter (module type, module name, brand name and product model)
 * and the page number of the product list to load.
 */
public interface OnSubmitListener {
    void onSubmit(String moduleType, String moduleName, String brandName, String productModel, int pageNumber);
}
