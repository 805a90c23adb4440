/*
 * One page of a user's topics under his_theme, with total_size giving the overall count across all
 * pages.
 */
package com.mv2025.www.model;

import java.util.List;

/**
 * A user's topics (paged).
 */
public class TopicListResponse {
    private List<DiscoverySearchBean> his_theme;
    private int total_size;

    public List<DiscoverySearchBean> getHis_theme() {
        return his_theme;
    }

    public int getTotal_size() {
        return total_size;
    }
}
