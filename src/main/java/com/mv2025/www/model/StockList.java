/*
 * Wraps a list of StockBean entries; the list is returned as set and stays null until
 * setStock_list is called.
 */
package com.mv2025.www.model;

import java.util.List;

public class StockList {
    private List<StockBean> stock_list;

    public List<StockBean> getStock_list() {
        return this.stock_list;
    }

    public void setStock_list(List<StockBean> stock_list) {
        this.stock_list = stock_list;
    }
}
