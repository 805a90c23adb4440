/*
 * Groups search hits under a name and type, with the matching SearchProductBean items in
 * product_list; all three fields are returned as stored, null when unset.
 */
package com.mv2025.www.model;

import java.util.List;

public class ProductSearchBean {

    private String name;

    private String type;

    private List<SearchProductBean> product_list;

    public String getName() {
        return name;
    }

    public List<SearchProductBean> getProduct_list() {
        return product_list;
    }

    public String getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProduct_list(List<SearchProductBean> product_list) {
        this.product_list = product_list;
    }

    public void setType(String type) {
        this.type = type;
    }
}
