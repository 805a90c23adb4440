/*
 * Wraps one list of SearchTypeBean entries; getType_list returns null until setType_list has been
 * called.
 */
package com.mv2025.www.model;

import java.util.List;

public class SearchTypeListResponse {
    private List<SearchTypeBean> type_list;

    public List<SearchTypeBean> getType_list() {
        return type_list;
    }

    public void setType_list(List<SearchTypeBean> type_list) {
        this.type_list = type_list;
    }
}
