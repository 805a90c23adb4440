package com.mv2025.www.model;

/**
 * An order (sort) item of a list page; select marks the chosen one.
 */
public class TopicOrderItemBean {
    private boolean select;
    private String order_id;
    private String order_content;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_content() {
        return order_content;
    }
}
