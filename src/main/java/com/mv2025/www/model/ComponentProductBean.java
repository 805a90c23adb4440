/*
 * Holds a product's model string and product id as a plain mutable pair with no defaults or
 * checks; both stay null until set.
 */
package com.mv2025.www.model;

public class ComponentProductBean {
    private String model;
    private String product_id;

    public String getModel() {
        return this.model;
    }

    public String getProduct_id() {
        return this.product_id;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }
}
