package com.mv2025.www.model;

/**
 * An order (sort) item of a list page; select marks the chosen one.
 */
public class TopicOrderItemBean {
    /**
     * Setting select on one item does not clear it on the others, so keeping a single choice is up
     * to the list holder.
     */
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

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_content() {
        return order_content;
    }

    public void setOrder_content(String order_content) {
        this.order_content = order_content;
    }
}
