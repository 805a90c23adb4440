/*
 * Holds one page of a short-video listing along with its filter and ordering options: the
 * VideoBean list, type filters, order choices, a list of count strings and a total size.
 */
package com.mv2025.www.model;

import java.util.List;

public class VideoListResponse {

    private List<String> count_list;
    private List<TopicOrderItemBean> order_list;
    private List<VideoBean> short_video_list;
    /**
     * total_size is stored on its own and is not computed from short_video_list, so it can differ
     * from that list's length. Nothing here keeps the two equal.
     */
    private int total_size;
    private List<TopicFilterItemBean> type_list;

    public List<String> getCount_list() {
        return count_list;
    }

    public List<TopicOrderItemBean> getOrder_list() {
        return order_list;
    }

    public List<VideoBean> getShort_video_list() {
        return short_video_list;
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

    public void setShort_video_list(List<VideoBean> short_video_list) {
        this.short_video_list = short_video_list;
    }

    public void setTotal_size(int total_size) {
        this.total_size = total_size;
    }

    public void setType_list(List<TopicFilterItemBean> type_list) {
        this.type_list = type_list;
    }
}
