/*
 * Carries a brief product record of five strings: an id, the product's id and model, and a reason
 * and a state. Every getter swaps in "" whenever StringUtils.isEmpty reports the field empty, so
 * callers get that string instead of whatever empty value was stored. The setters store their
 * input unchanged.
 */
package com.mv2025.www.model;

import com.mv2025.www.utils.StringUtils;

public class ProductEasyBean {

    private String id;
    private String product_id;
    private String product_model;
    private String reason;//原因
    private String state;//状态

    public String getId() {
        return StringUtils.isEmpty(id) ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProduct_id() {
        return StringUtils.isEmpty(product_id) ? "" : product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_model() {
        return StringUtils.isEmpty(product_model) ? "" : product_model;
    }

    public void setProduct_model(String product_model) {
        this.product_model = product_model;
    }

    public String getReason() {
        return StringUtils.isEmpty(reason) ? "" : reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getState() {
        return StringUtils.isEmpty(state) ? "" : state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
