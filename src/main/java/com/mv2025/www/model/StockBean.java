/*
 * Holds a stock value as text; getStock returns "0" for null but passes an empty string through.
 */
package com.mv2025.www.model;

public class StockBean {
    private String stock;

    public String getStock() {
        if (this.stock != null) {
            return this.stock;
        }
        return "0";
    }

    public void setStock(String stock) {
        this.stock = stock;
    }
}
