/*
 * Holds one list-page payload: two lists of ArticleBean, ordering options, two filter lists, a
 * list of count strings and an int total_size. Only getType_detail_list adds logic; every other
 * accessor passes its value through unchanged.
 */
package com.mv2025.www.model;

import java.util.ArrayList;
import java.util.List;

public class ArticleListResponse {
    private List<String> count_list;
    private List<ArticleBean> micro_article_list;
    private List<TopicOrderItemBean> order_list;
    private List<ArticleBean> total_list;
    private int total_size;
    private List<TopicFilterItemBean> type_detail_list;
    private List<TopicFilterItemBean> type_list;

    public List<String> getCount_list() {
        return this.count_list;
    }

    public List<ArticleBean> getMicro_article_list() {
        return this.micro_article_list;
    }

    public List<TopicOrderItemBean> getOrder_list() {
        return this.order_list;
    }

    public List<ArticleBean> getTotal_list() {
        return this.total_list;
    }

    /**
     * total_size is a separate int set by its setter and is not derived from the size of either
     * article list.
     */
    public int getTotal_size() {
        return this.total_size;
    }

    /**
     * When the field is null, returns a new empty ArrayList so callers can iterate without a null
     * check. That fallback is built fresh on each call and never stored, so adding items to it
     * leaves this response unchanged and the next call returns another empty list.
     */
    public List<TopicFilterItemBean> getType_detail_list() {
        List<TopicFilterItemBean> list = this.type_detail_list;
        return list == null ? new ArrayList() : list;
    }

    /**
     * No fallback here: returns null if setType_list was never called.
     */
    public List<TopicFilterItemBean> getType_list() {
        return this.type_list;
    }

    public void setCount_list(List<String> count_list) {
        this.count_list = count_list;
    }

    public void setMicro_article_list(List<ArticleBean> micro_article_list) {
        this.micro_article_list = micro_article_list;
    }

    public void setOrder_list(List<TopicOrderItemBean> order_list) {
        this.order_list = order_list;
    }

    public void setTotal_list(List<ArticleBean> total_list) {
        this.total_list = total_list;
    }

    public void setTotal_size(int total_size) {
        this.total_size = total_size;
    }

    public void setType_detail_list(List<TopicFilterItemBean> type_detail_list) {
        this.type_detail_list = type_detail_list;
    }

    public void setType_list(List<TopicFilterItemBean> type_list) {
        this.type_list = type_list;
    }
}
