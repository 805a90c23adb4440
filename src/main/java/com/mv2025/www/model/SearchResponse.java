/*
 * Carries a list of SearchResult items with a separate total_size count; both are plain fields, so
 * an unset list reads as null and an unset count as 0.
 */
package com.mv2025.www.model;

import java.util.List;

public class SearchResponse {
    private List<SearchResult> search_list;
    private int total_size;

    public List<SearchResult> getSearch_list() {
        return search_list;
    }

    public int getTotal_size() {
        return total_size;
    }

    public void setSearch_list(List<SearchResult> search_list) {
        this.search_list = search_list;
    }

    public void setTotal_size(int total_size) {
        this.total_size = total_size;
    }
}
