/*
 * Holds one page of a resume list response as parsed by Gson: the resumes, total_size and the
 * order, type and count lists that come with them. Field names match the JSON keys directly, since
 * no @SerializedName is used.
 */
package com.mv2025.www.model;

import java.util.List;

public class ResumeListResponse {

    private List<String> count_list;
    private List<TopicOrderItemBean> order_list;
    private List<ResumeBean> resume_list;
    /**
     * total_size stays 0 when its key is absent, and missing list keys leave their fields null,
     * which the getters return without a fallback.
     */
    private int total_size;
    private List<TopicFilterItemBean> type_list;

    public List<String> getCount_list() {
        return count_list;
    }

    public List<TopicOrderItemBean> getOrder_list() {
        return order_list;
    }

    public List<ResumeBean> getResume_list() {
        return resume_list;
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

    public void setResume_list(List<ResumeBean> resume_list) {
        this.resume_list = resume_list;
    }

    public void setTotal_size(int total_size) {
        this.total_size = total_size;
    }

    public void setType_list(List<TopicFilterItemBean> type_list) {
        this.type_list = type_list;
    }
}
