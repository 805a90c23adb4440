/*
 * Groups four lists with a total_size integer, each behind a plain getter and setter: count
 * strings, ConsultWantBuyNewBean entries, TopicOrderItemBean entries and TopicFilterItemBean
 * entries.
 */
package com.mv2025.www.model;

import java.util.List;

public class ConsultWantBuyResponse {

    /**
     * count_list holds its entries as Strings, so a caller that needs numbers must parse each
     * entry itself.
     */
    private List<String> count_list;
    private List<ConsultWantBuyNewBean> multi_message_list;
    private List<TopicOrderItemBean> order_list;
    /**
     * total_size is stored apart from multi_message_list, so its value need not equal that list's
     * size.
     */
    private int total_size;
    private List<TopicFilterItemBean> type_list;

    public List<String> getCount_list() {
        return count_list;
    }

    public List<ConsultWantBuyNewBean> getMulti_message_list() {
        return multi_message_list;
    }

    public List<TopicOrderItemBean> getOrder_list() {
        return order_list;
    }

    public int getTotal_size() {
        return total_size;
    }

    public List<TopicFilterItemBean> getType_list() {
        return type_list;
    }

    public void setCount_list(List<String> count_list) {
        this.count_list = count_list;
    }

    public void setMulti_message_list(List<ConsultWantBuyNewBean> multi_message_list) {
        this.multi_message_list = multi_message_list;
    }

    public void setOrder_list(List<TopicOrderItemBean> order_list) {
        this.order_list = order_list;
    }

    public void setTotal_size(int total_size) {
        this.total_size = total_size;
    }

    public void setType_list(List<TopicFilterItemBean> type_list) {
        this.type_list = type_list;
    }
}
