/*
 * Holds one page of merchant listing data: the merchant entries, a list of merchant articles, the
 * ordering and type options offered with them, and a total count. Each setter stores the reference
 * it is given and each getter returns it, so a list that was never set stays null and callers must
 * check before iterating.
 */
package com.mv2025.www.model;

import java.util.List;

public class MerchantListResponse {

    private List<MerchantBean> merchant_list;
    private List<MerchantArticleBean> micro_article_new_list;
    private List<TopicOrderItemBean> order_list;
    /**
     * Set apart from merchant_list, and nothing ties it to that list's size, so paging code should
     * read this count rather than the list length.
     */
    private int total_size;
    private List<TopicFilterItemBean> type_list;

    public List<MerchantBean> getMerchant_list() {
        return merchant_list;
    }

    public List<MerchantArticleBean> getMicro_article_new_list() {
        return micro_article_new_list;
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

    public void setMerchant_list(List<MerchantBean> merchant_list) {
        this.merchant_list = merchant_list;
    }

    public void setMicro_article_new_list(List<MerchantArticleBean> micro_article_new_list) {
        this.micro_article_new_list = micro_article_new_list;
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
