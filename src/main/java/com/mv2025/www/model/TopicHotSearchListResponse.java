/*
 * Payload carrying the hot search words as plain strings under the JSON key hot_list.
 */
package com.mv2025.www.model;

import java.util.List;

/**
 * Hot search words.
 */
public class TopicHotSearchListResponse {
    private List<String> hot_list;

    public List<String> getHot_list() {
        return hot_list;
    }
}
