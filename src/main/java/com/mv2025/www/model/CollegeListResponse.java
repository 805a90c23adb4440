/*
 * Bundles one page of college list data: the entries, the order and type options shown with them,
 * a list of count strings and the total.
 */
package com.mv2025.www.model;

import java.util.List;

public class CollegeListResponse {

    /**
     * total_size is an int here, whereas the collection responses keep their total as a String, so
     * callers cannot treat the two alike.
     */
    private int total_size;
    private List<TopicOrderItemBean> order_list;
    /**
     * count_list holds plain strings, and this class has no link between them and the entries or
     * type options.
     */
    private List<String> count_list;
    private List<TopicFilterItemBean> type_list;
    private List<CollegeBean> college_list;

    public List<CollegeBean> getCollege_list() {
        return college_list;
    }

    public List<String> getCount_list() {
        return count_list;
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

    public void setCollege_list(List<CollegeBean> college_list) {
        this.college_list = college_list;
    }

    public void setCount_list(List<String> count_list) {
        this.count_list = count_list;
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
