/*
 * Pairs a list of ConsultWantBuyNewBean items with a separate total_size count; nothing here
 * computes total_size from the list, and the list getter returns null until it is set.
 */
package com.mv2025.www.model;

import java.util.List;

public class ConsultWantBuyCollectListResponse {

    private List<ConsultWantBuyNewBean> topic_list;
    private int total_size;

    public List<ConsultWantBuyNewBean> getTopic_list() {
        return topic_list;
    }

    public int getTotal_size() {
        return total_size;
    }

    public void setTopic_list(List<ConsultWantBuyNewBean> topic_list) {
        this.topic_list = topic_list;
    }

    public void setTotal_size(int total_size) {
        this.total_size = total_size;
    }
}
