/*
 * Groups a list of recruitment items with the filter types, sort orders and count strings offered
 * alongside them, plus a separate total.
 */
package com.mv2025.www.model;

import java.util.List;

// 招聘列表
public class RecruitmentListResponse {

    private List<String> count_list;
    private List<TopicOrderItemBean> order_list;
    private List<RecruitmentBean> recruitment_list;
    /**
     * Set on its own; nothing keeps it equal to recruitment_list.size().
     */
    private int total_size;
    private List<TopicFilterItemBean> type_list;

    /**
     * List getters hand back the stored list itself, or null if it was never set, so a caller's
     * changes to that list show through this object.
     */
    public List<String> getCount_list() {
        return count_list;
    }

    public List<TopicOrderItemBean> getOrder_list() {
        return order_list;
    }

    public List<RecruitmentBean> getRecruitment_list() {
        return recruitment_list;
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

    public void setOrder_list(List<TopicOrderItemBean> order_list) {
        this.order_list = order_list;
    }

    public void setRecruitment_list(List<RecruitmentBean> recruitment_list) {
        this.recruitment_list = recruitment_list;
    }

    public void setTotal_size(int total_size) {
        this.total_size = total_size;
    }

    public void setType_list(List<TopicFilterItemBean> type_list) {
        this.type_list = type_list;
    }
}
