/*
 * Wraps one page of case-need results. total_size holds a count kept separately from the contents
 * of application_list, and type_list, order_list and count_list come alongside it. Every accessor
 * passes its field through unchanged, so a list that was never set reads back as null, and nothing
 * here makes total_size equal the size of application_list.
 */
package com.mv2025.www.model;

import java.util.List;

public class CaseNeedListResponse {

    private int total_size;
    private List<CaseNeedBean> application_list;
    private List<TopicFilterItemBean> type_list;
    private List<TopicOrderItemBean> order_list;
    private List<String> count_list;

    public List<CaseNeedBean> getApplication_list() {
        return application_list;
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

    public void setApplication_list(List<CaseNeedBean> application_list) {
        this.application_list = application_list;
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
