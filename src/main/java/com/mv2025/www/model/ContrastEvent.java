/*
 * Pairs a product id with a contrast flag, both set by the constructor.
 */
package com.mv2025.www.model;

public class ContrastEvent {

    private boolean contrast;
    private String productID;

    /**
     * Takes productID first and the boolean second, the reverse of the field declaration order.
     */
    public ContrastEvent(String productID, boolean contrast) {
        this.productID = productID;
        this.contrast = contrast;
    }

    public String getProductID() {
        return productID;
    }

    public boolean isContrast() {
        return contrast;
    }

    public void setContrast(boolean contrast) {
        this.contrast = contrast;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

}
