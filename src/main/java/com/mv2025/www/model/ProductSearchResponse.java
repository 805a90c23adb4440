/*
 * Wraps a list of ProductSearchBean groups; getSearch_list returns null until setSearch_list
 * stores a list.
 */
package com.mv2025.www.model;

import java.util.List;

public class ProductSearchResponse {

    private List<ProductSearchBean> search_list;

    public List<ProductSearchBean> getSearch_list() {
        return search_list;
    }

    public void setSearch_list(List<ProductSearchBean> search_list) {
        this.search_list = search_list;
    }
}
