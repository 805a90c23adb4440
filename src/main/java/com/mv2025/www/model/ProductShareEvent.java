/*
 * Pairs a list position with a product_id, both set by the only constructor; setters let either be
 * replaced later, and neither value is checked.
 */
package com.mv2025.www.model;

public class ProductShareEvent {

    private int position;

    private String product_id;

    public ProductShareEvent(int position, String product_id) {
        this.position = position;
        this.product_id = product_id;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }
}
