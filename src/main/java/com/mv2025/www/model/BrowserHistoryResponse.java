/*
 * Wraps the list of previously viewed products. The list is null until setHistory_list is called.
 */
package com.mv2025.www.model;

import java.util.List;

public class BrowserHistoryResponse {

    private List<ProductBean> history_list;

    public List<ProductBean> getHistory_list() {
        return history_list;
    }

    public void setHistory_list(List<ProductBean> history_list) {
        this.history_list = history_list;
    }

}
