/*
 * Holds a single total_size count, which reads as 0 when never set.
 */
package com.mv2025.www.model;

public class ProductCountCaculatorResponse {
    private int total_size;

    public int getTotal_size() {
        return total_size;
    }

    public void setTotal_size(int total_size) {
        this.total_size = total_size;
    }
}
