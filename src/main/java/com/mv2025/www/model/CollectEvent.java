/*
 * Carries a position, a collect flag and a product id, all set by the single constructor and read
 * through getters; setters let each value be changed afterwards.
 */
package com.mv2025.www.model;

public class CollectEvent {

    private int position;
    private boolean collect;
    private String product_id;

    public CollectEvent(int position, boolean collect, String product_id) {
        this.position = position;
        this.collect = collect;
        this.product_id = product_id;
    }

    public int getPosition() {
        return position;
    }

    public String getProduct_id() {
        return product_id;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }
}
